/*
 * Swing listeners that connect the dot-plot panel's controls to the VTK scene and to the loaded
 * dataset. Opening a file clears the old scene, reads the data through ReadData, then rebuilds the
 * tables, actors and axes. Other listeners re-lay the two internal frames on resize, restyle dots
 * from sliders and spinners, and run the classification, hill-climbing and MSE passes. Mouse moves
 * and clicks go to PointPicker according to RadioPanel.selectionMode. The static fields are shared
 * state: reDrawVTKPanel gates varIndexListener during a rebuild, and the mouse and click
 * coordinates start at -1000 until an event arrives.
 */
package graph.dot;

import dataReader.ExampleFileFilter;
import dataReader.ReadData;
import dataReader.WriteFile;

import graph.compare.GraphPanelListener;
import graph.dot.classModel.utilBayesian;
import graph.dot.classes.classPanel;
import graph.util.ColorScalesCombo;
import graph.util.NumberFormat;
import graph.util.RadioPanel;
import graph.util.TableView;
import graph.util.TableViewCTF;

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
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vtk.dot.DataPoints;
import vtk.dot.DotData;
import vtk.dot.Dotplots;
import vtk.dot.HillClimming;
import vtk.dot.MSE;
import vtk.dot.Model;
import vtk.dot.util;

public class DotPanelListener {

	public DotPanelListener() {

	}

	/**
	 * Read by varIndexListener; updateGUIinFileListener2 holds it false while it changes the
	 * variable index, so the listener skips its own rebuild.
	 */
	public static boolean reDrawVTKPanel = true;
	/**
	 * -1000 marks that no mouse event has been recorded yet; the move and click handlers overwrite
	 * these before passing them to PointPicker.
	 */
	public static int lastX = -1000;
	public static int lastY = -1000;
	public static int lastClickX = -1000;
	public static int lastClickY = -1000;

	public static class mainPanelListener implements ComponentListener {

		public void componentHidden(ComponentEvent arg0) {

		}

		public void componentMoved(ComponentEvent arg0) {

		}

		/**
		 * Splits the width right of the left panel 60/40 between the VTK and table frames,
		 * overlapping them by 7 pixels and trimming 3 from the height. Example: main 1000 and left
		 * 200 give 800, so the VTK frame is 480 wide and the table frame starts at 473 with width
		 * 327.
		 */
		public void componentResized(ComponentEvent arg0) {
			int mainPanelWidth = DotPanel.mainPanel.getWidth() - DotPanel.left.getWidth();
			int mainPanelHeight = DotPanel.mainPanel.getHeight();
			int vtkPanelWidth = (int) (mainPanelWidth * 0.6);
			int tablePanelWidth = mainPanelWidth - vtkPanelWidth;

			DotPanel.vtkInternalFrame.setSize(vtkPanelWidth, mainPanelHeight - 3);
			DotPanel.tableInternalFrame.setLocation(vtkPanelWidth - 7, 0);
			DotPanel.tableInternalFrame.setSize(tablePanelWidth + 7, mainPanelHeight - 3);
			Model.renWin.repaint();
			DotPanel.mainPanel.repaint();
			DotPanel.mainPanel.updateUI();

		}

		public void componentShown(ComponentEvent arg0) {

		}

	}

	public static class vtkPanelListener implements ComponentListener {

		public void componentHidden(ComponentEvent arg0) {

		}

		public void componentMoved(ComponentEvent arg0) {

		}

		/**
		 * Keeps whatever width the VTK frame now has and gives the table frame the remainder, with
		 * the same 7-pixel overlap as mainPanelListener; the VTK frame is pinned back to the
		 * origin.
		 */
		public void componentResized(ComponentEvent arg0) {
			int mainPanelWidth = DotPanel.mainPanel.getWidth() - DotPanel.left.getWidth();
			int mainPanelHeight = DotPanel.mainPanel.getHeight();
			int vtkPanelWidth = DotPanel.vtkInternalFrame.getWidth();
			int tablePanelWidth = mainPanelWidth - vtkPanelWidth;

			DotPanel.vtkInternalFrame.setLocation(0, 0);
			DotPanel.vtkInternalFrame.setSize(vtkPanelWidth, mainPanelHeight - 3);
			DotPanel.tableInternalFrame.setLocation(vtkPanelWidth - 7, 0);
			DotPanel.tableInternalFrame.setSize(tablePanelWidth + 7, mainPanelHeight - 3);
			Model.renWin.repaint();
			DotPanel.mainPanel.updateUI();

		}

		public void componentShown(ComponentEvent arg0) {

		}

	}

	public static class FileListener implements ActionListener {

		/**
		 * Only reacts to openButton; cancelling the dialog leaves the current dataset and scene
		 * untouched.
		 */
		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == DotPanel.openButton) {

				JFileChooser fc = new JFileChooser("F:/Working/Thesis/workspace/DotplotsProject/input");

				ExampleFileFilter filter = new ExampleFileFilter();
				filter.addExtension("txt");
				filter.setDescription("Input dataset");
				fc.setFileFilter(filter);

				int returnVal = fc.showOpenDialog(DotPanel.openButton);

				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					ReadData.inputFile = file.getPath();
					System.out.println("Opening: " + file.getPath());
					// Order matters: both panels clear their old path and actors first,
					// ReadData.readFile then loads ReadData.ds, and only then are the tables and
					// scenes rebuilt from the new dataset.
					updateGUIinFileListener1(file.getPath());
					GraphPanelListener.updateGUIinFileListener1(file.getPath());
					ReadData.readFile();
					updateGUIinFileListener2();
					GraphPanelListener.updateGUIinFileListener2();
				} else {
					System.out.println("Open command cancelled by user.");
				}

			}
		}
	}

	/**
	 * First half of a file load: shows the path and removes the previous dot plots and data points
	 * before the new file is read.
	 */
	public static void updateGUIinFileListener1(String filePath) {
		DotPanel.filePathText.setText(filePath);
		// clean up
		Dotplots.remove();
		DataPoints.remove();
	}

	/**
	 * Second half of a file load: builds both table views from ReadData.ds, using the colour scale
	 * currently selected in the combo. It then re-creates the actors, resets the picker state,
	 * adds Dotplots and DataPoints once and refreshes the axes before rendering.
	 */
	public static void updateGUIinFileListener2() {
		DotPanel.tableView = new TableView(ReadData.ds);
		DotPanel.tableInternalFrame.setContentPane(DotPanel.tableView);

		int scales = ColorScalesCombo.scalesComboList.getSelectedIndex();
		DotPanel.tableViewCTF = new TableViewCTF(ReadData.ds, scales);
		DotPanel.panelCTF2.removeAll();
		DotPanel.panelCTF2.add(DotPanel.tableViewCTF);
		DotPanel.panelCTF2.updateUI();

		// suppress redraws from the variable index listener while rebuilding
		reDrawVTKPanel = false;
		DotPanel.updateVarIndex();
		Model.initializeActors();
		PointPickerUtil.reset();

		Dotplots.add();
		DataPoints.add();
		// Re-enabled only after the new actors are in place, so later index changes trigger a full
		// redraw again.
		reDrawVTKPanel = true;
		Model.axes.UpdateZAxis();
		Model.axes.UpdateAxesLabels();

		Model.renWin.Render();
	}

	public static class varIndexListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// Acts only for the newly selected item, not the deselected one, and is skipped while
			// a file load is rebuilding the scene.
			if ((e.getStateChange() == ItemEvent.SELECTED) && (reDrawVTKPanel == true)) {
				Dotplots.remove();
				Dotplots.add();
				DataPoints.remove();
				DataPoints.add();
				Model.axes.UpdateZAxis();
				Model.axes.UpdateAxesLabels();
				util.updateVTK();
			}

		}

	}

	/**
	 * Each slider shows its position as hundredths in its label, then refreshes the dot plots and
	 * renders.
	 */
	public static class sliderListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			JSlider source = (JSlider) e.getSource();
			if (DotPanel.dotOpacitySlider.equals(source)) {
				// Example: slider position 75 is shown as 0.75.
				double value = source.getValue() / 100.0;
				DotPanel.dotOpacityCurrentValue.setText(NumberFormat.format(value));
				Dotplots.updateOpacity();

				Model.renWin.Render();

			} else if (DotPanel.dotZscaleSlider.equals(source)) {
				double value = source.getValue() / 100.0;
				DotPanel.dotZscaleCurrentValue.setText(NumberFormat.format(value));
				Dotplots.updateZscale();
				Model.renWin.Render();
			}

			else if (DotPanel.dotCompressSlider.equals(source)) {
				double value = source.getValue() / 100.0;
				DotPanel.dotCompressCurrentValue.setText(NumberFormat.format(value));
				Dotplots.updateZscale();
				Model.renWin.Render();
			}

		}
	}

	public static class controlListener implements ChangeListener {

		public void stateChanged(ChangeEvent e) {
			// The radius is parsed from the spinner's text form into Model.dotRadius, and the dot
			// plots are removed and re-added so they are built with it.
			if (DotPanel.DotRadiusSpinner.equals(e.getSource())) {
				String dotRadius = DotPanel.DotRadiusSpinner.getValue().toString();
				double value = Double.valueOf(dotRadius).doubleValue();
				Model.dotRadius = value;
				Dotplots.remove();
				Dotplots.add();
				Model.renWin.Render();
			} else if (DotPanel.RowIdSpinner.equals(e.getSource())) {

			}

		}

	}

	public static class buttonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			if (DotPanel.setClassButton.equals(e.getSource())) {
				JTabbedPane setClassPanel = new JTabbedPane();
				JFrame solutionWindow = new JFrame("Set Classes");
				solutionWindow.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				solutionWindow.getContentPane().add(setClassPanel);
				solutionWindow.setBounds(50, 50, 1310, 718);

				setClassPanel.add(new classPanel());

				solutionWindow.show();
			} else if (DotPanel.buttonPredictWater.equals(e.getSource())) {

				String rowId = DotPanel.RowIdSpinner.getValue().toString();
				// Parsed through Double, so a spinner value such as 3.0 becomes row 3.
				int value = Double.valueOf(rowId).intValue();
				utilBayesian.compareP(value);

			} else if (DotPanel.buttonTestPredictWater.equals(e.getSource())) {
				// Classifies every row in the file, writes the results, then reports the share
				// classified correctly.
				for (int i = 0; i < ReadData.ds.nPtsInFile; i++) {
					utilBayesian.compareP(i);

				}

				try {
					WriteFile.run();
				} catch (IOException e1) {
					System.out.println("I/O Error! result.txt was not written: " + e1.getMessage());
				}

				// Example: 12 misclassified of 200 rows gives 0.06 and prints 94. With nPtsInFile
				// zero, the double division yields NaN or Infinity rather than throwing.
				utilBayesian.errorRate = utilBayesian.misclassifiedNum / (double) ReadData.ds.nPtsInFile;
				String correctlyClassified = NumberFormat.format((1 - utilBayesian.errorRate) * 100);

				System.out.println("");
				System.out.println("Bayesian Classifies correctly: " + correctlyClassified);
				System.out.println("");

			} else if (DotPanel.buttonPredict2009.equals(e.getSource())) {
				// Runs both the water and the electricity prediction for each entry of
				// remainingMonth. Both files are written in one try, so a failure writing the
				// water results skips the electricity file.
				for (int i = 0; i < utilBayesian.remainingMonth.length; i++) {
					utilBayesian.comparePWater2009(i);
					utilBayesian.comparePElect2009(i);

				}

				try {
					WriteFile.runWater2009();
					WriteFile.runElec2009();
				} catch (IOException e1) {
					System.out.println("I/O Error! The 2009 results were not written: " + e1.getMessage());
				}
			}

			//hill climming
			double sumColisionbefore = Double.MAX_VALUE;
			// The previous total starts at Double.MAX_VALUE (declared just above), so the first
			// pass meets the stopping test for any ordinary finite total.
			if (DotPanel.hillClimming.equals(e.getSource())) {
				// Each pass runs HillClimming on every column that has locals, redrawing after
				// each column, and sums the returned collision values.
				for (int times = 0; times < HillClimming.iteration; times++) {
					double sumColision = 0;
					System.out.println("");
					System.out.println("Times" + times);
					for (int col = 0; col < ReadData.ds.nPts; col++) {
						if (DotData.getLocals(col).size() > 0) {
							sumColision = sumColision + HillClimming.run(col);
							Dotplots.updateColumn(col);
							Model.renWin.Render();
						}

					}

					double improvedMSE = (sumColisionbefore - sumColision);

					String improveRateCur = DotPanel.improveRateHill.getValue().toString();
					double improveRate = Double.valueOf(improveRateCur).doubleValue();

					String dotRadiusCur = DotPanel.DotRadiusSpinner.getValue().toString();
					double dotRadius = Double.valueOf(dotRadiusCur).doubleValue();

					// The threshold scales with the squared dot radius. Example: rate 0.5 and
					// radius 2 give 2.0; a drop from 10 to 8.5 is only 1.5, so the loop stops.
					improveRate = improveRate * dotRadius * dotRadius;
					System.out.println(" ColisionBefore: " + sumColisionbefore + " Colision: " + sumColision);
					System.out.println("  improveRate: " + improveRate + " improvedMSE: " + improvedMSE);

					// Stops once the improvement is not larger than the threshold, including when
					// collisions grew; the previous total is updated only for passes that
					// continue.
					if (!(improvedMSE > improveRate)) {
						break;
					} else {
						System.out.println("  Got times" + times);
					}
					sumColisionbefore = sumColision;
				}

			}
			
			// MSE.built runs once, then a fixed five passes go over the non-empty columns with no
			// stopping test.
			if (DotPanel.MSEButton.equals(e.getSource())) {
				MSE.built();
				for (int times = 0; times < 5; times++) {
					System.out.println("");
					System.out.println("Times" + times);
					for (int col = 0; col < ReadData.ds.nPts; col++) {
						if (DotData.getLocals(col).size() > 0) {
							MSE.run(col);
							Dotplots.updateColumn(col);
							Model.renWin.Render();
						}
					}

				}

			}

		}
	}

	public static class MouseMotionLis implements MouseMotionListener {

		/**
		 * Records the pointer and hovers by mode: 1 picks dots, 2 columns, 3 and 4 classes; any
		 * other mode only records the position.
		 */
		public void mouseMoved(MouseEvent me) {
			DotPanelListener.lastX = me.getX();
			DotPanelListener.lastY = me.getY();

			if (RadioPanel.selectionMode == 1) {
				PointPicker.pickDotOnMove(lastX, lastY);
			} else if (RadioPanel.selectionMode == 2) {
				PointPicker.pickColumnOnMove(lastX, lastY);
			} else if (RadioPanel.selectionMode == 3) {
				PointPicker.pickClassOnMove(lastX, lastY);
			} else if (RadioPanel.selectionMode == 4) {
				PointPicker.pickClassOnMove(lastX, lastY);
			}
		}

		public void mouseDragged(MouseEvent arg0) {
			// Dragging does no picking; it only passes the camera update on to util.
			util.updateCameraPosition();

		}
	}

	public static class MouseActionLis implements MouseListener {
		
		public void mousePressed(MouseEvent e) {

		}

		public void mouseReleased(MouseEvent me) {

		}

		/**
		 * TableView.blockListener is raised for the pick and the table refresh, then lowered. The
		 * table is refreshed from PointPicker.isSelected in every mode, since an empty click in
		 * modes 1 to 3 reallocates that array.
		 */
		public void mouseClicked(MouseEvent e) {
			TableView.blockListener = true;

			DotPanelListener.lastClickX = e.getX();
			DotPanelListener.lastClickY = e.getY();

			if (RadioPanel.selectionMode == 1) {
				PointPicker.pickDotOnClick(lastClickX, lastClickY);
			} else if (RadioPanel.selectionMode == 2) {
				PointPicker.pickColumnOnClick(lastClickX, lastClickY);
			} else if (RadioPanel.selectionMode == 3) {
				PointPicker.pickClsOnClick(lastClickX, lastClickY);
			} else if (RadioPanel.selectionMode == 4) {
				PointPicker.shrinkClsOnClick(lastClickX, lastClickY);
			}

			TableView.updateTableSelected(PointPicker.isSelected);

			TableView.blockListener = false;

		}

		public void mouseEntered(MouseEvent e) {

		}

		public void mouseExited(MouseEvent e) {

		}

	}

}
