/*
 * Swing and AWT listeners that keep the class window in step with user input. They size the
 * embedded VTK frame and rebuild the dot stacks, data-point actors, axis labels and table when the
 * variable, point count or class set changes. They also run the column-by-column hill-climbing and
 * MSE passes, and send mouse moves and clicks to classPointPicker according to
 * RadioPanel.selectionMode. The listeners hold no state of their own and work on static fields of
 * classPanel, classModel and ReadData.ds. A point-count change follows a fixed order: remove
 * actors, change the count, initialise actors and selection, add actors back, render.
 */
package graph.dot.classes;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.dot.PointPickerUtil;
import graph.dot.classModel.Axes;
import graph.dot.classModel.HillClimming;
import graph.dot.classModel.MSE;
import graph.dot.classModel.classDataPoints;
import graph.dot.classModel.classDotData;
import graph.dot.classModel.classDotplots;
import graph.dot.classModel.classModel;
import graph.dot.classModel.util;
import graph.dot.util.NumberFormat;
import graph.util.RadioPanel;
import graph.dot.util.TableView;
import graph.dot.util.TableViewModel;
import graph.util.ColorScalesCombo;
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

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vtk.dot.DataPoints;
import vtk.dot.Dotplots;
import vtk.dot.Model;

public class classPanelListener {
	/**
	 * Guard that controlListener clears while it writes the nPts spinner itself, so the change
	 * event that setValue fires is skipped by both controlListener and varIndexListener; it is set
	 * back to true straight after.
	 */
	public static boolean reDrawVTKPanel = true;
    
    /**
     * Position of the latest mouse move in AWT pixels, origin at top left; both hold -1000 until
     * the first move event arrives.
     */
    public static int lastX=-1000, lastY=-1000;
    /**
     * Latest click position, kept apart from the hover position so later moves do not overwrite
     * it.
     */
    public static int lastClickX=-1000, lastClickY=-1000;
    
    // Panel listener 
	public static class mainPanelListener implements ComponentListener{

		@Override
		public void componentResized(ComponentEvent e) {
			// The VTK frame gets 90% of the width left after the left control column, truncated to
			// int: a 1000-pixel main panel with a 200-pixel column leaves 800, of which 720 go to
			// VTK; its height is the panel's less 3 pixels.
			int mainPanelWidth = classPanel.mainPanel.getWidth() - classPanel.left.getWidth();
			int mainPanelHeight = classPanel.mainPanel.getHeight();
			int vtkPanelWidth = (int) (mainPanelWidth*0.90);
			int tablePanelWidth = mainPanelWidth - vtkPanelWidth;
			
	    	// Update the size of vtk panel
			classPanel.vtkInternalFrame.setSize(vtkPanelWidth, mainPanelHeight-3);
			
	    	// Repaint the vtk rendering window
			classModel.renWin.repaint();		
			classPanel.mainPanel.repaint();
			classPanel.mainPanel.updateUI();
		}
		@Override
		public void componentHidden(ComponentEvent e) {}

		@Override
		public void componentMoved(ComponentEvent e) {}

		@Override
		public void componentShown(ComponentEvent e) {}		
	}	
	
	public static class vtkPanelListener implements ComponentListener{
		
		@Override
		public void componentResized(ComponentEvent e) {
			// Keeps whatever width the frame now has, but pins it to the top-left corner and
			// resets its height to the main panel's less 3, so moving the internal frame or
			// stretching it vertically is undone.
			int mainPanelHeight = classPanel.mainPanel.getHeight();
			int vtkPanelWidth = classPanel.vtkInternalFrame.getWidth(); 

	    	// Update the size of vtk panel
			classPanel.vtkInternalFrame.setLocation(0,0);
			
			classPanel.vtkInternalFrame.setSize(vtkPanelWidth, mainPanelHeight-3);
			
			// Repaint the vtk rendering window
			classModel.renWin.repaint();		
			classPanel.mainPanel.updateUI();
		}

		@Override
		public void componentHidden(ComponentEvent e) {}

		@Override
		public void componentMoved(ComponentEvent e) {}

		@Override
		public void componentShown(ComponentEvent e) {}		
	}
	
	public static class FileListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
		}		
	}
	
	public static class varIndexListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {
			  // Acts only on SELECTED, because a combo-box change also fires DESELECTED for the
			  // old item, and only while reDrawVTKPanel is set; the table, dot stacks, data points
			  // and axis text are each removed and added again for the new variable.
			  if (e.getStateChange() == ItemEvent.SELECTED && reDrawVTKPanel) {	
				  TableView tableView = new TableView(ReadData.ds);
				  classPanel.tableInternalFrame.setContentPane(tableView);
				  classPanel.mainPanel.updateUI();
				  classPanel.mainPanel.repaint();
				  classDotplots.remove();
				  classDotplots.add();
				  classDataPoints.remove();
				  classDataPoints.add();
				  Axes.removeTextAlongX();
				  Axes.createTextAlongX();
						  
				  util.updateVTK();
			  }
		}
	}
	
	public static class sliderListener implements ChangeListener{
		@Override
		public void stateChanged(ChangeEvent e) {
			// One listener serves three sliders, told apart by comparing the event source; slider
			// values are in hundredths, so 75 shows as 0.75 in the label. The compress slider also
			// goes through updateZscale.
			JSlider source = (JSlider)e.getSource();
			
			if(classPanel.dotOpacitySlider.equals(source)){
				double x = source.getValue()/100.0;
				classPanel.dotOpacityCurrentValue.setText(NumberFormat.format(x));					
				classDotplots.updateOpacity();
				classModel.renWin.Render();
			}
			else if(classPanel.dotZscaleSlider.equals(source)){
				double x = source.getValue()/100.0;
				classPanel.dotZscaleCurrentValue.setText(NumberFormat.format(x));					
				classDotplots.updateZscale();
				classModel.renWin.Render();
			}
			else if(classPanel.dotCompressSlider.equals(source)){
				double x = source.getValue()/100.0;
				classPanel.dotCompressCurrentValue.setText(NumberFormat.format(x));					
				classDotplots.updateZscale();			
				classModel.renWin.Render();
			}
		}			
	}
	public static class controlListener implements ChangeListener{

		@Override
		public void stateChanged(ChangeEvent e) {
			if(classPanel.DotRadiusSpinner.equals(e.getSource())){
				// The spinner value goes through toString and is then parsed, so any Number type
				// the spinner model returns works; a new radius rebuilds only the dot stacks.
				String s = classPanel.DotRadiusSpinner.getValue().toString();
				double x = Double.valueOf(s);
				classModel.dotRadius = x;
				classDotplots.remove();
				classDotplots.add(); 
				classModel.renWin.Render();
			}
			else if(classPanel.nPtsSpinner.equals(e.getSource()) && reDrawVTKPanel){
				String s = classPanel.nPtsSpinner.getValue().toString();
				int x = Integer.valueOf(s);
				// Requests above the file's point count are clamped. Asking for 500 with 300 in
				// the file writes 300 back into the spinner while reDrawVTKPanel is cleared, so
				// the nested change event returns at once, and this call goes on with 300.
				if(x>ReadData.ds.nPtsInFile){
					x = ReadData.ds.nPtsInFile;
					reDrawVTKPanel = false;
					classPanel.nPtsSpinner.setValue(new Integer(x));
					reDrawVTKPanel = true;
				}
				// Actors come out while nPts still holds the old count. Then nPts changes,
				// initializeActors builds the actors, and reset sizes the selection arrays from
				// the new nPts and recolours those actors, so both calls must follow the
				// assignment and come before anything is added back.
				classDotplots.remove();
				classDataPoints.remove();
				ReadData.ds.nPts = x;
				classModel.initializeActors();
				classPointPickerUtil.reset();
				classDotplots.add();
				classDataPoints.add();
				classModel.renWin.Render();
				
				classPanel.tableView = new TableView(ReadData.ds);
				classPanel.tableInternalFrame.setContentPane(classPanel.tableView);
				classPanel.mainPanel.updateUI();
			}
		}	
	}
	
	public static class buttonListener implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			if(classPanel.setClassButton.equals(e.getSource())){
				// Sets the class count to 3, takes class names from the first column of the first
				// three rows of TableViewModel.data, and recomputes each point's class in the file
				// with util.getClassValue.
				int nCls = 3;
				int nPts = ReadData.ds.nPtsInFile;	
				ReadData.ds.nClasses = nCls;
			    for(int i=0;i<ReadData.ds.nClasses;i++)
			    	ReadData.ds.classNames[i] = TableViewModel.data[i][0].toString();
				
				for(int i=0;i<nPts;i++)
					ReadData.ds.classValues[i] = util.getClassValue(i);
				
				// The main dot window's table, its colour table (for the scale picked in
				// ColorScalesCombo) and its VTK actors are rebuilt first, in the same remove,
				// initialise, reset, add order used for a point-count change.
				DotPanel.tableView = new graph.util.TableView(ReadData.ds);
				DotPanel.tableInternalFrame.setContentPane(DotPanel.tableView);
				
			    int scales = ColorScalesCombo.scalesComboList.getSelectedIndex();
			    DotPanel.tableViewCTF = new TableViewCTF(ReadData.ds, scales);
				DotPanel.panelCTF2.removeAll();
				DotPanel.panelCTF2.add(DotPanel.tableViewCTF);
				DotPanel.panelCTF2.updateUI();
				
		        Dotplots.remove();
		        DataPoints.remove();
		        
		        Model.initializeActors();
				PointPickerUtil.reset();
		        Dotplots.add();
		        DataPoints.add();
		        Model.renWin.Render();

		        // This window's stacks and class picks go by class too, so they are rebuilt for the
		        // new classes; reset renders.
		        classDotplots.remove();
		        classDotplots.add();
		        classPointPickerUtil.reset();
			}
			
			// Starting from Double.MAX_VALUE makes the first pass's improvement, MAX_VALUE minus
			// its total collision, large enough to pass the threshold in practice.
			double ColisionBefore = Double.MAX_VALUE;
			if(classPanel.hillClimming.equals(e.getSource())){
				// Each pass runs HillClimming.run on each column index below nPts that holds dots,
				// adds up the collision values it returns and redraws that column at once; passes
				// stop after HillClimming.iteration or as soon as one pass fails to improve
				// enough.
				for(int times = 0; times< HillClimming.iteration;times++){
					double sumColision = 0;
					System.out.println("");
					System.out.println("Times"+times);
					for(int col=0;col<ReadData.ds.nPts;col++){
						if(classDotData.getLocals(col).size()>0){
							sumColision += HillClimming.run(col);
							classDotplots.updateColumn(col);
							classModel.renWin.Render();
						}
					}
					double improvedMSE = ColisionBefore - sumColision;
					
					String s = classPanel.improveRateHill.getValue().toString();
					double x = Double.valueOf(s);
					
					String s2 = classPanel.DotRadiusSpinner.getValue().toString();
					double r = Double.valueOf(s2);
					
					// The threshold scales with dot area. A rate of 0.1 and a radius of 2 give
					// 0.1*2*2 = 0.4, so going from 10.0 to 9.7 total collision (0.3) stops the
					// loop, while going from 10.0 to 9.5 (0.5) keeps it going with 9.5 as the new
					// baseline.
					double improveRate = x*r*r;
					System.out.println(" ColisionBefore: " + ColisionBefore+" Colision: "+ sumColision);
					System.out.println("  improveRate: "+ improveRate +" improvedMSE: "+ improvedMSE);
					
					if(improvedMSE > improveRate){
						System.out.println("  Got times"+times);		
						ColisionBefore = sumColision;
					}else break;
				}					
			}
			else if(classPanel.MSEButton.equals(e.getSource())){
				// MSE.built runs once, then exactly five passes of MSE.run over the columns with
				// dots follow, with no stopping test.
				MSE.built();
				for(int times = 0; times< 5;times++){
					System.out.println("");
					System.out.println("Times"+times);
					for(int col=0;col<ReadData.ds.nPts;col++){
						if(classDotData.getLocals(col).size()>0){
							MSE.run(col);
							classDotplots.updateColumn(col);
							classModel.renWin.Render();
						}
					}
				}
			}
		}		
	}
	
	// Mouse listener
	public static class MouseMotionLis implements MouseMotionListener{
		public void mouseDragged(MouseEvent e)
	    {
	    }
		
	    public void mouseMoved(MouseEvent me)
	    {
	    	// Modes 3 and 4 both highlight the hovered class and differ only on click, where mode
	    	// 4 shrinks it; any other mode records the position and does nothing else.
	    	lastX = me.getX();
	    	lastY = me.getY();
	    	if(RadioPanel.selectionMode==1){
	    		classPointPicker.pickDotOnMove(lastX,lastY);
	    	}else if(RadioPanel.selectionMode==2){
	    		classPointPicker.pickColumnOnMove(lastX, lastY);
	    	}else if(RadioPanel.selectionMode==3){
	    		classPointPicker.pickClassOnMove(lastX, lastY);
	    	}else if(RadioPanel.selectionMode==4){
	    		classPointPicker.pickClassOnMove(lastX, lastY);
	    	}
	    }
	}
	public static class MouseActionLis implements MouseListener{

		@Override
		public void mousePressed(MouseEvent e) {
		}
		@Override
		public void mouseReleased(MouseEvent me) {	
		}
		@Override
		public void mouseClicked(MouseEvent e) {
			graph.util.TableView.blockListener = true;
				lastClickX = e.getX();
				lastClickY = e.getY();

		    	// Mode 1 toggles one dot, mode 2 a column and mode 3 a class, while mode 4 shrinks
		    	// the clicked class.
		    	if(RadioPanel.selectionMode==1){
		    		classPointPicker.pickDotOnClick(lastClickX, lastClickY);
		    	}else if(RadioPanel.selectionMode==2){
		    		classPointPicker.pickColumnOnClick(lastClickX, lastClickY);
		    	}
		    	else if(RadioPanel.selectionMode==3){
		    		classPointPicker.pickClsOnClick(lastClickX, lastClickY);
		    	}
		    	else if(RadioPanel.selectionMode==4){
		    		classPointPicker.shrinkClsOnClick(lastClickX, lastClickY);
		    	}
			graph.util.TableView.blockListener = false;
		}
		@Override
		public void mouseEntered(MouseEvent e) {}
		@Override
		public void mouseExited(MouseEvent e) {}		
	}
	
}
