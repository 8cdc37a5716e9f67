/*
 * Builds and removes the on-screen legend for one view m. The legend is a bold title plus one
 * label and one colored horizontal bar per class, all 2D actors on classModel.ren.
 * createTextLegend fills classModel.textActor[m] and createColorLegend fills
 * classModel.legendActor[m]. removeLegend takes those same entries back off the renderer, so it
 * expects both create calls to have run for m. The DOTPLOTS view uses row slot 1 and any other
 * view uses slot 2, so the two legends sit 30 pixels apart vertically.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import vtk.vtkActor2D;
import vtk.vtkCellArray;
import vtk.vtkPoints;
import vtk.vtkPolyData;
import vtk.vtkPolyDataMapper2D;
import vtk.vtkTextActor;
import vtk.vtkTextProperty;

public class Legend {
static private int yOffset = 30;
static private int y = 15;
static private int xOffset = 101;
static private int xLegend = 80;
/**
 * Index 0 is the title and 1..nClasses are the class labels, hence the +1 bound for text actors
 * but not for bars.
 */
public static void removeLegend(int m){
	for (int i = 0; i < ReadData.ds.nClasses + 1; i++) {
   classModel.ren.RemoveActor(classModel.textActor[m][i]);
		}
	for (int i = 0; i <ReadData.ds.nClasses; i++) {
		classModel.ren.RemoveActor(classModel.legendActor[m][i]);
 }
	
}
public static void createTextLegend(int m) {

    classModel.textActor[m][0] = new vtkTextActor();
    String name = "";
    int slot=0;
    if (m==util.DOTPLOTS){
   	name ="DOTPLOTS";
   	slot=1;
    }
    else{
   	name = "A";
   	slot=2;
    	}
    // Title y is slot*30-5+15, which is 40 pixels for DOTPLOTS and 70 otherwise, at the left edge.
    classModel.textActor[m][0].SetDisplayPosition( 0, slot*yOffset-5+y);
    classModel.textActor[m][0].SetInput (name);
    classModel.textActor[m][0].GetPosition2Coordinate().
	    SetCoordinateSystemToNormalizedViewport();
    // Position2 in normalized viewport units sizes the text box at 20% by 10% of the viewport.
    classModel.textActor[m][0].GetPosition2Coordinate().SetValue(.2, .1);
    vtkTextProperty tprop=classModel.textActor[m][0].GetTextProperty();
	tprop.SetFontSize(16);
    tprop.SetFontFamilyToArial();
    tprop.SetJustificationToLeft();
    tprop.BoldOn();
    tprop.ItalicOn();
	tprop.ShadowOn();
    tprop.SetColor(0.0,0.0,0.0);

    classModel.ren.AddActor2D(classModel.textActor[m][0]);

    for (int i = 0; i < ReadData.ds.nClasses; i++) {
   classModel.textActor[m][i+1] = new vtkTextActor();
   // Label i sits 36 pixels into its 80-pixel bar, so x is 137 for class 0 and 217 for class 1; y
   // is slot*30+11, just under the bar's slot*30+15.
   classModel.textActor[m][i+1].SetDisplayPosition(
  		 xOffset+xLegend*i+36, slot*yOffset-yOffset/2+11+y);
   classModel.textActor[m][i+1].SetInput (""+ReadData.ds.classNames[i]);
   classModel.textActor[m][i+1].GetPosition2Coordinate().
  	    SetCoordinateSystemToNormalizedViewport();
   classModel.textActor[m][i+1].GetPosition2Coordinate().SetValue(.2, .1);
   vtkTextProperty tprop2=classModel.textActor[m][i+1].GetTextProperty();
  	tprop2.SetFontSize(12);
       tprop2.SetFontFamilyToArial();
       tprop2.SetJustificationToLeft();
       tprop2.ItalicOn();
  	tprop2.ShadowOn();
       tprop2.SetColor(0.0,0.0,0.0);
        classModel.ren.AddActor2D(classModel.textActor[m][i+1]);
    	}
	}
public static void createColorLegend(int m){
	// 	Generate a polyline by defining points and cells.
 	int id = 0;
 	vtkPoints [] points = new vtkPoints [ReadData.ds.nClasses];
  for (int i=0;i<ReadData.ds.nClasses;i++){
 	points[i] = new vtkPoints();
 	points[i].SetNumberOfPoints(2);

    id=0;
    int slot=0;
    if (m==util.DOTPLOTS){
    	slot=1;
    }else{
    	slot=2;
   
    }
 	// Each bar runs from x 101+80i to 101+80(i+1) at height 30*slot+15, so class 0 in DOTPLOTS
 	// spans x 101..181 at y 45.
 	for ( ;id < 2; id++){
 		if (id==0)
 		points[i].InsertPoint( id, xOffset+i*xLegend,yOffset*slot+y,0.0);
 		else
 			points[i].InsertPoint( id, xOffset+(i+1)*xLegend,yOffset*slot+y,0.0);
 		}
	}
 	
 	vtkCellArray [] lines = new vtkCellArray [ReadData.ds.nClasses];
  for (int i=0;i<ReadData.ds.nClasses;i++){

    lines[i] = new vtkCellArray();
    lines[i].Allocate( 1, 1 );
    // id is 2 once the point loop ends, so each cell is a two-point line through points 0 and 1.
    lines[i].InsertNextCell( id);
    lines[i].SetNumberOfCells(id);
    for (int k = 0; k < id; k++) {
    lines[i].InsertCellPoint(k );
    }}

//  Create a polydata that contains the shape to transform.
   vtkPolyData[] c_polyData = new vtkPolyData[ReadData.ds.nClasses];
  for (int i=0;i<ReadData.ds.nClasses;i++){
   c_polyData[i] = new vtkPolyData();
   c_polyData[i].Allocate( 1, 1 );
   c_polyData[i].SetPoints(points[i]);
   c_polyData[i].SetLines(lines[i]);
  }

//  Set up a 2D scene, add an {actor2D} to the scene
   vtkPolyDataMapper2D[] c_polyDataMapper = new vtkPolyDataMapper2D[ReadData.ds.nClasses];
  for (int i=0;i<ReadData.ds.nClasses;i++){
   c_polyDataMapper[i] = new vtkPolyDataMapper2D(); 
   c_polyDataMapper[i].SetInputData(c_polyData[i] );
  }
  for (int i=0;i<ReadData.ds.nClasses;i++){classModel.legendActor[m][i] = new vtkActor2D();
  // A 20-pixel line width turns each segment into a thick color swatch.
  classModel.legendActor[m][i].GetProperty().SetLineWidth( 20.0f);

  classModel.legendActor[m][i].SetMapper( c_polyDataMapper[i]);

  classModel.legendActor[m][i].VisibilityOn();
   // Bar i takes util.getRGB(i), so a class's swatch color is keyed by the same index as its
   // label.
   double[] rgb = util.getRGB(i);
  classModel.legendActor[m][i].GetProperty().SetColor(rgb[0],rgb[1], rgb[2]);
   classModel.ren.AddViewProp(classModel.legendActor[m][i]);

	}
  
	}
  

}
