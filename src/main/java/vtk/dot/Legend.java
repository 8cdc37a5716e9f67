/*
 * Draws and removes the class legend in the 2D overlay of the shared renderer Model.ren, one row
 * per legend index m. createTextLegend puts a bold title in slot 0 of Model.textActor[m] and one
 * label per class after it. createColorLegend builds one thick horizontal line per class in
 * Model.legendActor[m], coloured through util.getRGB. Both read the class count and names from
 * ReadData.ds and place everything in display pixels from the static offsets below. removeLegend
 * takes those same actors out again, so it expects both create methods to have run for the same m,
 * and Model.initializeActors must size the arrays first.
 */
package vtk.dot;

import dataReader.ReadData;

import vtk.vtkActor2D;
import vtk.vtkCellArray;
import vtk.vtkPoints;
import vtk.vtkPolyData;
import vtk.vtkPolyDataMapper2D;
import vtk.vtkTextActor;
import vtk.vtkTextProperty;

/**
 *  Description: Legend of vtk display
 */

public class Legend {

    // display positions in viewport
    private static int yOffset = 30;
    /**
     * All values are pixels: yOffset is the height of one legend row, y is a base lift added to
     * every row, xOffset is the left edge of the first bar, and xLegend is both the width of a bar
     * and the step between bars.
     */
    private static int y = 15;
    private static int xOffset = 101;
    private static int xLegend = 80;
    
    // remove previous legend of active ensemble
    public static void removeLegend(int m){

        // Index 0 is the title and indices 1 to nClasses are the class labels, hence one more text
        // actor than colour bars; nClasses must match the value used when the legend was created,
        // or the loops miss or overrun actors.
        for (int i=0; i<ReadData.ds.nClasses+1; i++){
	    Model.ren.RemoveActor(Model.textActor[m][i]);
        } 
        for (int i=0; i<ReadData.ds.nClasses; i++){
	    Model.ren.RemoveActor(Model.legendActor[m][i]);
        }
    }
    
    // create text labels for legend
    public static void createTextLegend(int m){

        // create text labels of active ensemble
        Model.textActor[m][0] = new vtkTextActor();
        String name="";
        int slot=0;

        // m == DOTPLOTS gets the first row; every other m shares the second row, 30 px higher.
        // The title then sits at y = 40 or 70.
        if(m==util.DOTPLOTS) {
            name = "DOTPLOTS";
            slot = 1;
        }
        else {
            name = "A";
            slot = 2; 
        }

        Model.textActor[m][0].SetDisplayPosition(0,slot*yOffset-5+y); 

        Model.textActor[m][0].SetInput(name); // title of data category

        // Sets the text box extent in normalized viewport units, here 0.2 of the width by 0.1 of
        // the height.
        Model.textActor[m][0].GetPosition2Coordinate().SetCoordinateSystemToNormalizedViewport();        
        Model.textActor[m][0].GetPosition2Coordinate().SetValue(0.2,0.1);

        vtkTextProperty tprop = Model.textActor[m][0].GetTextProperty();
        tprop.SetFontSize(16);
        tprop.SetFontFamilyToArial();
        tprop.SetJustificationToLeft();
        tprop.BoldOn();
        tprop.ItalicOn();
        tprop.ShadowOn();
        tprop.SetColor(0.0, 0.0, 0.0);
       
	Model.ren.AddActor2D(Model.textActor[m][0]);


        // Label i goes to slot i+1. Its x, 101 + 80*i + 36, starts 36 px into bar i, which spans
        // 101+80*i to 181+80*i. Its y works out to slot*30 + 11, so 41 or 71, a few pixels below
        // the bar line at 45 or 75.
        for (int i=0; i<ReadData.ds.nClasses; i++){
            Model.textActor[m][i+1] = new vtkTextActor();
            Model.textActor[m][i+1].SetDisplayPosition(xOffset+xLegend*i+36, slot*yOffset-(int)(yOffset/2)+11+y);
            Model.textActor[m][i+1].SetInput("" + ReadData.ds.classNames[i]);
            
            Model.textActor[m][i+1].GetPosition2Coordinate()
                .SetCoordinateSystemToNormalizedViewport();        
            Model.textActor[m][i+1].GetPosition2Coordinate().SetValue(0.2,0.1);

            vtkTextProperty tprop2 = Model.textActor[m][i+1].GetTextProperty();
            tprop2.SetFontSize(12);
            tprop2.SetFontFamilyToArial();
            tprop2.SetJustificationToLeft();
            tprop2.ItalicOn();
            tprop2.ShadowOn();
            tprop2.SetColor(0.0, 0.0, 0.0);

	    Model.ren.AddActor2D(Model.textActor[m][i+1]);
        }  
        
    }

     // create color bars for legend
    public static void createColorLegend(int m){

      // create color legend for selected classes
        vtkPoints points[] = new vtkPoints[ReadData.ds.nClasses];
        int id=0;
        
        // Each class gets its own two-point polyline: both points share y = 30*slot + 15 (45 for
        // DOTPLOTS, 75 otherwise), and x runs from 101+80*i to 101+80*(i+1), so class 2 spans 261
        // to 341 px.
        for (int i=0; i<ReadData.ds.nClasses; i++){
            points[i] = new vtkPoints();
            points[i].SetNumberOfPoints(2);
	    id=0;
            int slot=0;

            if(m==util.DOTPLOTS) {
                slot = 1;
            }
            else {
                slot = 2; 
            }


            // Point 0 is the left end of the bar and point 1 the right end.
            while( id<2){
	        if(id==0) {
		    points[i].InsertPoint(id, xOffset+(i*xLegend), yOffset*slot+y, 0.0);
	        }
                else {
		    points[i].InsertPoint(id, xOffset+((i+1)*xLegend), yOffset*slot+y, 0.0);
	        }
		id++;
	    }
        }
        
        // one line cell per class, using the point count left in id
        vtkCellArray lines[] = new vtkCellArray[ReadData.ds.nClasses];
        // Each cell lists point ids 0 and 1, which index into that class's own point set because
        // every class gets separate polydata.
        for (int i=0; i<ReadData.ds.nClasses; i++){
            lines[i] = new vtkCellArray();
            lines[i].Allocate(1, 1);
            lines[i].InsertNextCell(id);
            lines[i].SetNumberOfCells(id);
            for (int k=0; k<id; k++){
		lines[i].InsertCellPoint(k);
	    }
        }
        
        vtkPolyData c_polyData[] = new vtkPolyData[ReadData.ds.nClasses];

        for (int i=0; i<ReadData.ds.nClasses; i++){        
            c_polyData[i] = new vtkPolyData();
            c_polyData[i].Allocate(1, 1);
            c_polyData[i].SetPoints(points[i]);
            c_polyData[i].SetLines(lines[i]);
        }
   
        vtkPolyDataMapper2D c_polyDataMapper[] = new vtkPolyDataMapper2D[ReadData.ds.nClasses];
        for (int i=0; i<ReadData.ds.nClasses; i++){
            c_polyDataMapper[i] = new vtkPolyDataMapper2D();
            c_polyDataMapper[i].SetInputData(c_polyData[i]);
        }
       
	// add legend actors to renderer
        for (int i=0; i<ReadData.ds.nClasses; i++){
	    
            Model.legendActor[m][i] = new vtkActor2D();
	    // The 20 px line width turns each 80 px segment into a solid colour block.
	    Model.legendActor[m][i].GetProperty().SetLineWidth(20.0f);
	    Model.legendActor[m][i].SetMapper(c_polyDataMapper[i]);            

	    Model.legendActor[m][i].VisibilityOn();
	   
	    // find color 
            double rgb[] = util.getRGB(i);
            // The colour is read once, here, from class i's colour slider and the currently
            // selected colour scale.
            Model.legendActor[m][i].GetProperty().SetColor(rgb[0], rgb[1], rgb[2]);

            Model.ren.AddViewProp(Model.legendActor[m][i]);

        }

    }
}
