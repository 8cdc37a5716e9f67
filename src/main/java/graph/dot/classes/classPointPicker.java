/*
 * Handles hover and click selection of dots in the class window's VTK view at three levels: single
 * dot, column and class. Each method picks the actor under an AWT mouse point, flipping y because
 * AWT counts from the top and VTK display coordinates from the bottom. It then maps the actor to a
 * dot id, column or class through classPointPickerUtil, recolours through the same helper and
 * renders. Selection lives in three static flag arrays and hover lives in the static lastMouseOver
 * fields; classPointPickerUtil.reset reallocates and clears them when the data changes.
 */
package graph.dot.classes;

import dataReader.ReadData;

import graph.dot.classModel.classDotplots;
import graph.dot.classModel.classModel;
import graph.dot.util.MidiPlayer;

import vtk.vtkActor;
import vtk.vtkPropPicker;

public class classPointPicker {
	
    // Mouse over
    public static double mouseOverColor[] = {1.0,1.0,1.0};
	/**
	 * One flag per dot index, parallel to classModel.dotActors; a set flag makes mouse-out paint
	 * the dot black. The arrays take their sizes from ReadData.ds when the class loads, so the
	 * data must be read first.
	 */
	public static boolean isSelected[] = new boolean[ReadData.ds.nPts];
	/**
	 * Indexed by column number, which getDotColumn searches for in 0..nPts-1, hence the nPts size.
	 */
	public static boolean isSelectedCol[] = new boolean[ReadData.ds.nPts];
	public static boolean isSelectedCls[] = new boolean[ReadData.ds.nClasses];


	/**
	 * -2 means nothing is highlighted; it differs from every dot index and from the -1 that
	 * getDotId returns for actors that are not dots.
	 */
	public static int lastMouseOverId = -2;
	public static int lastMouseOverCol = -2;
	public static int lastMouseOverCls = -2;
	/**
	 * Cleared to a fresh empty actor rather than to null.
	 */
	public static vtkActor lastMouseOverActor = new vtkActor();
    public static void pickDotOnMove(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		// VTK's display y runs up from the bottom, so in a 600-pixel-high window an AWT y of 100
		// becomes 500.
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null && classPointPickerUtil.getDotId(actor) >= 0){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			// Only a change of hovered dot repaints, so moving within one dot does not render
			// again; an actor that is not a dot, such as axis text, clears the highlight like
			// empty space.
			if(id>=0 && id != lastMouseOverId){
				// The previous dot goes back to black or to its own colour, according to its flag,
				// before the new one turns white.
				if(lastMouseOverId>=0){ 
					classPointPickerUtil.setActorMouseOutColor(lastMouseOverId); 
				}
				classPointPickerUtil.setActorMouseOverColor(id);
				classModel.renWin.Render();

				lastMouseOverId = id;
				lastMouseOverActor = actor;
			}		
		}else{
			if(lastMouseOverId >= 0){
				classPointPickerUtil.setActorMouseOutColor(lastMouseOverId); 
				classModel.renWin.Render(); 
				
				lastMouseOverId = -2; 
				lastMouseOverActor = new vtkActor();
			}	
		}
    }
        
    public static void pickDotOnClick(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		// A click on a non-dot actor yields id -1 and changes nothing; only a miss, which gives a
		// null actor, clears the selection below.
		if(actor != null){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			if(id>=0){
				// Toggles the dot's flag and paints it black or in its original colour at once;
				// the dot stays recorded as hovered, so the next move away repaints it by its new
				// flag.
				if(!isSelected[id]){
					isSelected[id] = true;
					classPointPickerUtil.setActorSelectedColor(id);
					classModel.renWin.Render();
					
			        lastMouseOverActor = actor;
			        lastMouseOverId = id;
				}		
				else{
					isSelected[id] = false;	
					classPointPickerUtil.setActorOriginalColor(id);
					classModel.renWin.Render();					  

					lastMouseOverActor = actor;
					lastMouseOverId = id;
				}
			}
		}else{
			// A click on empty space clears every dot, column and class selection; the arrays are
			// replaced before resetAllDotColor so that it paints every dot in its original colour
			// instead of keeping selected dots black.
			isSelected = new boolean[ReadData.ds.nPts];
			isSelectedCol = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			classPointPickerUtil.resetAllDotColor();
			classModel.renWin.Render();
			
			lastMouseOverId = -2; 
			lastMouseOverActor = new vtkActor();
		}
	}
    
    public static void pickColumnOnMove(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null && classPointPickerUtil.getDotId(actor) >= 0){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			// Hover works per column: the whole stack under the cursor turns white, tracked in
			// lastMouseOverCol apart from the single-dot hover state.
			int col = classPointPickerUtil.getDotColumn(actor); //Actor column
			// Last selected was a different column
			if(id >= 0){
				if(col != lastMouseOverCol){
					if(lastMouseOverCol >= 0){ 
						classPointPickerUtil.setColMouseOutColor(lastMouseOverCol); 
					}
					classPointPickerUtil.setColMouseOverColor(col);
					classModel.renWin.Render();

					lastMouseOverCol = col;
				}
			}
		}else{
			if(lastMouseOverCol >= 0){
				classPointPickerUtil.setColMouseOutColor(lastMouseOverCol); 
				classModel.renWin.Render(); 
				
				lastMouseOverCol = -2; 
			}	
		}
    }
        
    public static void pickColumnOnClick(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			int col = classPointPickerUtil.getDotColumn(actor); //Actor column

			if(id >= 0){
				if(!isSelectedCol[col]){
					isSelectedCol[col] = true;
					// updateActorIsSelected first copies the column flag into each member dot's
					// isSelected, so a later mouse-out keeps those dots black; dots picked one by
					// one in that column take on the column's state.
					classPointPickerUtil.updateActorIsSelected(col);
					classPointPickerUtil.setColSelectedColor(col);
					classModel.renWin.Render();
				}		
				else{
					isSelectedCol[col] = false;	
					classPointPickerUtil.updateActorIsSelected(col);
					classPointPickerUtil.setColOriginalColor(col);
					classModel.renWin.Render();					  
				}
			}
		}else{
			// An empty-space click clears column, class and dot selections, as every dot takes its
			// original colour again.
			isSelectedCol = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			isSelected = new boolean[ReadData.ds.nPts];
			classPointPickerUtil.resetAllDotColor();			
			classModel.renWin.Render();
			
			lastMouseOverCol = -2; 
		}
	}
    
    
    public static void pickClassOnMove(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null && classPointPickerUtil.getDotId(actor) >= 0){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			// Same scheme as for columns, keyed by the dot's entry in ReadData.ds.classValues.
			int cls = classPointPickerUtil.getDotClass(actor); //Actor class
			if(id >= 0){
				if(cls != lastMouseOverCls){
					if(lastMouseOverCls >= 0){ 
						classPointPickerUtil.setClsMouseOutColor(lastMouseOverCls); 
					}
					classPointPickerUtil.setClsMouseOverColor(cls);
					classModel.renWin.Render();

					lastMouseOverCls = cls;
				}
			}
		}else{
			if(lastMouseOverCls >= 0){
				classPointPickerUtil.setClsMouseOutColor(lastMouseOverCls); 
				classModel.renWin.Render(); 
				
				lastMouseOverCls = -2; 
			}	
		}
    }
        
    public static void pickClsOnClick(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			int cls = classPointPickerUtil.getDotClass(actor); //Actor class

			if(id >= 0){
				if(!isSelectedCls[cls]){
					isSelectedCls[cls] = true;
					// Every dot of the class takes the class flag, then the class is painted black
					// or back to its original colours.
					classPointPickerUtil.updateActorIsSelectedOfCls(cls);
					classPointPickerUtil.setClsSelectedColor(cls);
					classModel.renWin.Render();
				}		
				else{
					isSelectedCls[cls] = false;	
					classPointPickerUtil.updateActorIsSelectedOfCls(cls);
					classPointPickerUtil.setClsOriginalColor(cls);
					classModel.renWin.Render();					  
				}
			}
		}else{
			// An empty-space click clears class, column and dot selections, as every dot takes its
			// original colour again.
			isSelected = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			isSelectedCol = new boolean[ReadData.ds.nPts];
			classPointPickerUtil.resetAllDotColor();			
			classModel.renWin.Render();
			
			lastMouseOverCls = -2; 
		}
	}
    public static void shrinkClsOnClick(int lastX, int lastY){
		vtkPropPicker actorPicker = new vtkPropPicker();
		actorPicker.PickProp(lastX, classModel.renWin.GetRenderWindow().GetSize()[1]-lastY, classModel.ren);
		vtkActor actor = actorPicker.GetActor();
		if(actor != null){
			int id = classPointPickerUtil.getDotId(actor); //Actor id
			int cls = classPointPickerUtil.getDotClass(actor); //Actor class

			if(id >= 0){
				// The MidiPlayer is started with the class number and stopped once shrinkDotClass
				// returns, so it plays only during the shrink; clicks on empty space or on non-dot
				// actors do nothing here.
				MidiPlayer m = new MidiPlayer();
				m.play(cls);
				classDotplots.shrinkDotClass(cls);
				m.stop();
			}
		}
	}
}
