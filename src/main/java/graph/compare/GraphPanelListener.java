/*
 * Swing listeners that tie GraphPanel's controls to the histogram (HisModel) and dotplot
 * (DotModel) VTK scenes. Resizing splits the free width between the two internal frames. Opening a
 * file clears the actors, reads the dataset, rebuilds the actors and refreshes both scenes, and
 * DotPanelListener's matching steps run in between. Combo, slider and spinner events either remove
 * and re-add actors or move the histogram camera, then re-render. The static reDrawVTKPanel flag
 * lets code refill the combos without the combo listener reacting.
 */
package graph.compare;

import dataReader.ExampleFileFilter;
import dataReader.ReadData;

import graph.dot.DotPanelListener;
import graph.util.NumberFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vtk.compare.Model;
import vtk.compare.dot.DotData;
import vtk.compare.dot.DotModel;
import vtk.compare.dot.Dotplots;
import vtk.compare.his.HisModel;
import vtk.compare.his.Histogram;
import vtk.compare.util;

public class GraphPanelListener {

    /**
     * varIndexListener ignores selections while this is false; updateGUIinFileListener2 lowers it
     * around GraphPanel.updateVarIndex and sets it back to true afterwards.
     */
    static public boolean reDrawVTKPanel = true;

    static public class mainPanelListener implements ComponentListener {

        public void componentHidden(ComponentEvent e) {
        }

        public void componentMoved(ComponentEvent e) {
        }

        public void componentResized(ComponentEvent e) {
            
            // Width left for the two frames once the control column is taken off; Main registers
            // this listener on the tab pane, so it runs when the tab pane is resized.
            int width = GraphPanel.mainPanel.getWidth() - GraphPanel.left.getWidth();

            int height = GraphPanel.mainPanel.getHeight();
            // The histogram frame gets half, truncated, and the dotplot frame the rest, so the two
            // always add up to width: 961 gives 480 and 481.
            int vtkWidth = (int) (width * 0.5);
            int tableWidth = width - vtkWidth;

            GraphPanel.hisFrame.setSize(vtkWidth, height - 3);
            // The dotplot frame starts 7 pixels left of the histogram's edge and is 7 pixels
            // wider, so the frames overlap by 7 and its right edge still lands at width; with
            // width 960 it spans 473 to 960.
            GraphPanel.dotFrame.setLocation(vtkWidth - 7, 0);
            GraphPanel.dotFrame.setSize(tableWidth + 7, height - 3);

            HisModel.renWin.repaint();

            GraphPanel.mainPanel.repaint();
            GraphPanel.mainPanel.updateUI();
        }

        public void componentShown(ComponentEvent e) {
        }
    }

    static public class vtkPanelListener implements ComponentListener {

        public void componentHidden(ComponentEvent e) {
        }

        public void componentMoved(ComponentEvent e) {
        }

        public void componentResized(ComponentEvent e) {
            HisModel.renWin.repaint();
        }

        public void componentShown(ComponentEvent e) {
        }
    }

    static public class FileListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == GraphPanel.openButton) {
                JFileChooser fc = new JFileChooser("F:/Working/Thesis/workspace/DotplotsProject/input");
                ExampleFileFilter filter = new ExampleFileFilter();
                filter.addExtension("txt");
                filter.setDescription("Input dataset");
                fc.setFileFilter(filter);

                int returnVal = fc.showOpenDialog(GraphPanel.openButton);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    // readFile takes no path argument; ReadData.inputFile is set here before
                    // readFile is called below.
                    ReadData.inputFile = file.getPath();
                    System.out.println("Opening: " + file.getPath());

                    // Each panel runs its first step before ReadData.readFile and its second step
                    // after it, and this listener's own step comes first in each pair.
                    updateGUIinFileListener1(file.getPath());

                    DotPanelListener.updateGUIinFileListener1(file.getPath());

                    ReadData.readFile();

                    updateGUIinFileListener2();

                    DotPanelListener.updateGUIinFileListener2();

                } else {
                    System.out.println("Open command cancelled by user.");
                }
            }
        }
    }
    
    static public void updateGUIinFileListener1(String path) {
        GraphPanel.filePathText.setText(path);
        util.removeAllActors();                   // must be before Model.initializeActors() in order to 
                                            //be able to remove actors
    }
    
    static public void updateGUIinFileListener2() {
        
        HisModel.initializeActors();

        DotModel.initializeActors();

        // These indices are read before GraphPanel.updateVarIndex refills the combos further down,
        // so they are the selections that stood when the file was opened.
        int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();
        Dotplots.dotData = new DotData(selectedVarX,selectedVarY);
        util.addAllActors();

        // suppress redrawing while the variable combo boxes are refilled
        GraphPanelListener.reDrawVTKPanel = false;
        GraphPanel.updateVarIndex();
        GraphPanelListener.reDrawVTKPanel = true;

        // update to display
        HisModel.axes.UpdateZAxis();
        HisModel.axes.UpdateAxesLabels();
        HisModel.renWin.Render();
        
        // update to display
        DotModel.axes.UpdateZAxis();
        DotModel.axes.UpdateAxesLabels();
        DotModel.renWin.Render();
            
    }
    

    static public class varIndexListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            // A JComboBox change fires DESELECTED for the old item and SELECTED for the new one,
            // so filtering on SELECTED updates once per change.
            if (e.getStateChange() == ItemEvent.SELECTED && reDrawVTKPanel) {
                util.updateAllActors();

                // The histogram axes get both the Z axis and the labels refreshed, the dotplot
                // axes only the labels, and then a single util.updateVTK call follows.
                HisModel.axes.UpdateZAxis();
                HisModel.axes.UpdateAxesLabels();
                DotModel.axes.UpdateAxesLabels();

                util.updateVTK();
            }

        }
    }

    static public class sliderListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            JSlider source = (JSlider) e.getSource();
            // One instance serves both opacity sliders, which are told apart by source; the two
            // checks are independent of each other.
            if (GraphPanel.hisOpacitySlider.equals(source)) {
                // The slider's 0 to 100 maps to 0.00 to 1.00, so 35 shows as 0.35; here the value
                // only goes to the label.
                double x = source.getValue()/100.00;

                GraphPanel.hisOpacityCurrentValue.setText(NumberFormat.format(x));

                Histogram.remove();

                Histogram.add();

                HisModel.renWin.Render();
            }
            if (GraphPanel.dotOpacitySlider.equals(source)) {
                double x = source.getValue()/100.00;

                GraphPanel.dotOpacityCurrentValue.setText(NumberFormat.format(x));

                Dotplots.remove();

                Dotplots.add();

                DotModel.renWin.Render();
            }
        }
    }

    static public class controlListener implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            if (GraphPanel.WindownSizeSpinner.equals(e.getSource())) {
                // The spinner value is parsed from its string form, so an integer value such as 5
                // becomes 5.0.
                String s = GraphPanel.WindownSizeSpinner.getValue().toString(); 
                double x = Double.valueOf(s).doubleValue();
                // The histogram, its ground and the dotplots are removed while Model.windowSize
                // still holds the old value, and they are added back only after the new value is
                // stored.
                Histogram.remove();
                Histogram.removeGround();
                Dotplots.remove();
                
                Model.windowSize = x;
                
                Histogram.add();
                Histogram.addGround();
                Dotplots.add();

                HisModel.renWin.Render();
                DotModel.renWin.Render();
            } else if (GraphPanel.focalXSpinner.equals(e.getSource())) {
                String s = GraphPanel.focalXSpinner.getValue().toString(); 
                double x = Double.valueOf(s).doubleValue();
                // The new coordinate is stored first because SetFocalPoint reads all three fields,
                // so the other two keep their last values; only the histogram camera moves, so
                // only its window is rendered.
                HisModel.focalX = x;
                HisModel.camera.SetFocalPoint(HisModel.focalX, HisModel.focalY, HisModel.focalZ);
                    HisModel.renWin.Render();
                
            } else if (GraphPanel.focalYSpinner.equals(e.getSource())) {
                String s = GraphPanel.focalYSpinner.getValue().toString(); 
                double y = Double.valueOf(s).doubleValue();
                HisModel.focalY = y;
                HisModel.camera.SetFocalPoint(HisModel.focalX, HisModel.focalY, HisModel.focalZ);
                    HisModel.renWin.Render();
                
            } else if (GraphPanel.focalZSpinner.equals(e.getSource())) {
                String s = GraphPanel.focalZSpinner.getValue().toString(); 
                double z = Double.valueOf(s).doubleValue();
                HisModel.focalZ = z;
                HisModel.camera.SetFocalPoint(HisModel.focalX, HisModel.focalY, HisModel.focalZ);
                    HisModel.renWin.Render();
                
            }
        }
    }

    static public class MouseMotionLis implements MouseMotionListener {

        /**
         * Every callback is empty, so registering this listener changes nothing.
         */
        public void mouseMoved(MouseEvent me) {
        }

        public void mouseDragged(MouseEvent e) {
        }
    }

    static public class MouseActionLis implements MouseListener {

        public void mouseReleased(MouseEvent me) {
        }

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mousePressed(MouseEvent e) {
        }
    }
}
