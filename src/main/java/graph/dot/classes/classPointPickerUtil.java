/*
 * Maps a picked VTK actor back to its dot index, column and class, and paints single dots, whole
 * columns or whole classes in one of three colours: black for selected,
 * classPointPicker.mouseOverColor for hover, or the dot's own colour from util.getRGB. Column
 * members come from classDotData.getLocals(col) as boxed Integer dot indices; class members are
 * found by scanning ReadData.ds.classValues. Mouse-out colour is chosen from
 * classPointPicker.isSelected, so flags must be set before a dot leaves hover.
 */
package graph.dot.classes;

import dataReader.ReadData;

import graph.dot.classModel.classDotData;
import graph.dot.classModel.classModel;
import graph.dot.classModel.util;
import graph.dot.util.TableView;

import vtk.vtkActor;

public class classPointPickerUtil {
	/**
	 * Reallocates every flag array at the current nPts and nClasses, clears hover, then repaints;
	 * with all flags false, resetAllDotColor gives every dot its original colour. Call it only
	 * after the dot actors exist for the new count.
	 */
	public static void reset(){
		classPointPicker.isSelected = new boolean[ReadData.ds.nPts];	
		classPointPicker.isSelectedCol = new boolean[ReadData.ds.nPts];
		classPointPicker.isSelectedCls = new boolean[ReadData.ds.nClasses];

		classPointPicker.lastMouseOverId=-2;
		classPointPicker.lastMouseOverCol=-2;
		classPointPicker.lastMouseOverCls=-2;

		classPointPicker.lastMouseOverActor=new vtkActor();
		resetAllDotColor();
		
		TableView.updateTableSelected(classPointPicker.isSelected);
		classModel.renWin.Render();
	}
	public static void setActorSelectedColor(int id){
		classModel.dotActors[id].GetProperty().SetColor(0,0,0);
	}

	public static void setColSelectedColor(int col){
		for(int i=0;i<classDotData.getLocals(col).size();i++){
			Object obj = classDotData.getLocals(col).get(i);
			int com = (Integer)obj;
			setActorSelectedColor(com);
		}	
	}
	
	public static void setClsSelectedColor(int cls){
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(ReadData.ds.classValues[i]==cls)
				setActorSelectedColor(i);
		}	
	}
	
	
	public static void setActorOriginalColor(int id){
		double originalColor[] = new double[3];
		originalColor = util.getRGB(id);
		classModel.dotActors[id].GetProperty().SetColor(originalColor);
	}
	public static void setColOriginalColor(int col){
		for(int i=0;i<classDotData.getLocals(col).size();i++){
			Object obj = classDotData.getLocals(col).get(i);
			int com = (Integer)obj;
			setActorOriginalColor(com);
		}	
	}

	public static void setClsOriginalColor(int cls){
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(ReadData.ds.classValues[i]==cls)
				setActorOriginalColor(i);
		}	
	}
	
	public static void setActorMouseOverColor(int id){
		classModel.dotActors[id].GetProperty().SetColor(classPointPicker.mouseOverColor);
	}
	public static void setColMouseOverColor(int col){
		for(int i=0;i<classDotData.getLocals(col).size();i++){
			Object obj = classDotData.getLocals(col).get(i);
			int com = (Integer)obj;
			setActorMouseOverColor(com);
		}	
	}
	
	public static void setClsMouseOverColor(int cls){
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(ReadData.ds.classValues[i]==cls)
				setActorMouseOverColor(i);
		}	
	}
	
	/**
	 * A selected dot returns to black and any other dot to its own colour, so hovering does not
	 * undo a selection.
	 */
	public static void setActorMouseOutColor(int id){
		if(classPointPicker.isSelected[id]) setActorSelectedColor(id);
		else setActorOriginalColor(id);	
	}
	public static void setColMouseOutColor(int col){
		for(int i=0;i<classDotData.getLocals(col).size();i++){
			Object obj = classDotData.getLocals(col).get(i);
			int com = (Integer)obj;
			setActorMouseOutColor(com);
		}	
	}
	
	public static void setClsMouseOutColor(int cls){
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(ReadData.ds.classValues[i]==cls)
				setActorMouseOutColor(i);
		}	
	}
	
	public static void resetAllDotColor(){
		for(int i=0;i<ReadData.ds.nPts;i++) setActorMouseOutColor(i);	
	}

	public static void updateActorIsSelected(int col){
		for(int i=0;i<classDotData.getLocals(col).size();i++){
			Object obj = classDotData.getLocals(col).get(i);
			int com = (Integer)obj;
			classPointPicker.isSelected[com]=classPointPicker.isSelectedCol[col];
		}	
	}
	
	public static void updateActorIsSelectedOfCls(int cls){
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(ReadData.ds.classValues[i]==cls){	
				classPointPicker.isSelected[i]=classPointPicker.isSelectedCls[cls];
			}
		}	
	}
	
	/**
	 * Compares references against each dot actor in turn and returns -1 for anything else, such as
	 * axis text.
	 */
	public static int getDotId(vtkActor actor){
		int id = -1;
		for(int i=0;i<ReadData.ds.nPts;i++){
			if(actor == classModel.dotActors[i]) id = i;
		}
		return id;
	}

	/**
	 * Scans columns 0..nPts-1 and returns the first whose list holds the dot's index, or -1 if
	 * none does.
	 */
	public static int getDotColumn(vtkActor actor){
		int id = getDotId(actor);
		for(int col=0;col<ReadData.ds.nPts;col++){
			for(int	j=0;j<classDotData.getLocals(col).size();j++){
				Object obj = classDotData.getLocals(col).get(j);
				int com = (Integer)obj;
				if(id ==com) return col;
			}
		}
		return -1;
	}

	public static int getDotClass(vtkActor actor){
		int id = getDotId(actor);
		// Non-dot actors give -1 here instead of indexing classValues with -1.
		if(id<0) return -1;
		return ReadData.ds.classValues[id];
	}
}
