/*
 * Draws each data point as a black sphere on a line, with x set to the selected X variable divided
 * by classModel.scaleXY and y and z set to 0. Points whose selected X or Y value is NaN are
 * skipped, so the Y variable only filters. add stores the actors in classModel.dataPointActors by
 * point index, and remove walks that array to take them off the renderer.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import graph.dot.classes.classPanel;
import graph.util.CheckBox;

import vtk.vtkActor;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;

public class classDataPoints {
public static void remove() {
            for (int i = 0; i < ReadData.ds.nPts; i++) {
                classModel.ren.RemoveActor( classModel.dataPointActors[i] );
            }
	}

public static void add(){
if (!CheckBox.isDataPointsSelected) return;
int selectedVarX=classPanel.varIndexXCombo.getSelectedIndex();
int selectedVarY=classPanel.varIndexYCombo.getSelectedIndex();

for (int i=0;i<ReadData.ds.nPts;i++){
	if (Double.isNaN( ReadData.ds.data[selectedVarX][i]))continue;
	if (Double.isNaN( ReadData.ds.data[selectedVarY][i]))continue;
  vtkSphereSource source = new vtkSphereSource();
  source.SetRadius (classModel.dataRadius);
  source.SetCenter (ReadData.ds.data[selectedVarX][i]/classModel.scaleXY, 0., 0.);

  vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
  sphereMapper.SetInputConnection( source.GetOutputPort() );
  classModel.dataPointActors[i] = new vtkActor();
  classModel.dataPointActors[i].SetMapper( sphereMapper );
  classModel.dataPointActors[i].GetProperty().SetColor( 0, 0, 0 );
  classModel.ren.AddActor( classModel.dataPointActors[i] );}
}
}
