/*
 * Adds, when data points are shown, one thin white cylinder per data point to classModel.ren. Each
 * is identical: a height-1.1 cylinder centered at y=-0.5, which RotateZ(90) about the origin turns
 * into an axis line along x from about -0.05 to 1.05.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import graph.util.CheckBox;

import vtk.vtkActor;
import vtk.vtkCylinderSource;
import vtk.vtkPolyDataMapper;

public class classCylinder {
	public static void add(){
if (!CheckBox.isDataPointsSelected) return;
for (int i=0;i<ReadData.ds.nPts;i++){

    vtkCylinderSource source = new vtkCylinderSource();
    source.SetRadius (0.005);
    source.SetCenter (0., -0.5, 0.);
    source.SetHeight(1.1);
    vtkPolyDataMapper cylinderMapper = new vtkPolyDataMapper();
    cylinderMapper.SetInputConnection( source.GetOutputPort() );
    vtkActor actor = new vtkActor();
    actor.SetMapper( cylinderMapper );
			actor.GetProperty().SetColor( 1, 1, 1 );

      actor.RotateZ(90);
    classModel.ren.AddActor( actor );}
}
}
