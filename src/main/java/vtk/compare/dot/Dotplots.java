/*
 * Draws a stacked dot plot in the shared renderer DotModel.ren. For each cell (com) reported by a
 * DotData built from the two selected variables, one sphere per sample is placed at the cell
 * centroid and stacked up the z axis, colored by the sample's class. draw() claims a color slot
 * for the dot method and calls add(), which builds every stack, largest cell first, and then the
 * legend; add(int) and remove(int) redraw or clear a single cell. Actors are kept per cell in
 * DotModel.dotActors, which add() reallocates with one list per data point, so remove() walks
 * nPtsInFile lists.
 */
package vtk.compare.dot;

import dataReader.ReadData;

import graph.compare.GraphPanel;

import java.util.ArrayList;

import vtk.compare.LegendMSE;
import vtk.compare.Model;
import vtk.compare.util;
import vtk.vtkActor;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;

public class Dotplots
{
    /**
     * Built afresh by add() from the currently selected x and y variables; add(int) reads it, so
     * add() must have run first.
     */
    public static DotData dotData = null;
    public static double[] mouseOverColor = {1.0, 1.0, 1.0};
    public static double[] mousePressedColor = new double[0];

    public static void draw(int color)
    {
        // Proceeds only while getColorUsed(util.DOTPLOTS) is negative.
        if( util.getColorUsed(util.DOTPLOTS) >= 0 )
            return;  //can not draw two color methods at the same time

        // If this color slot already holds a measure (non-negative value), its actors are cleared
        // before the slot is handed to the dot plot.
        if( Model.colorMeasure[color] >= 0 )
            util.removeActors(color);

        // Set before add(), which returns without drawing while getColorUsed(util.DOTPLOTS) is
        // negative.
        Model.colorMeasure[color] = util.DOTPLOTS;
        add();
    }

    public static void remove()
    {
        for( int i = 0; i< ReadData.ds.nPtsInFile; ++i )
        {
            // Pops from the end so ArrayList.remove never shifts elements; each actor leaves the
            // renderer before it leaves the list.
            while( DotModel.dotActors[i].size() > 0 )
            {
                DotModel.ren.RemoveActor( (vtkActor)DotModel.dotActors[i].get(DotModel.dotActors[i].size()-1));
                DotModel.dotActors[i].remove(DotModel.dotActors[i].size()-1);
            }
        }

        LegendMSE.removeDotLegend();
    }

    public static void remove( int com )
    {
        while( DotModel.dotActors[com].size() > 0 )
        {
            DotModel.ren.RemoveActor( (vtkActor)DotModel.dotActors[com].get(DotModel.dotActors[com].size()-1));
            DotModel.dotActors[com].remove(DotModel.dotActors[com].size()-1);
        }
    }

    /**
     * Appends to the cell's existing actor list without clearing it, so remove(com) is what clears
     * a cell.
     */
    public static void add( int com)
    {
        int preDots = 0;
        //for each com, one dot for each sample
        for( int j = 0; j< dotData.getLocals(com).size(); ++j )
        {
            vtkSphereSource sphere = new vtkSphereSource();
            // Diameter is one window width divided by scaleXY; windowSize 0.1 with scaleXY 1 gives
            // radius 0.05.
            double radius = Model.windowSize/2/DotModel.scaleXY;
            sphere.SetThetaResolution(10);
            sphere.SetPhiResolution(10);
            sphere.SetRadius(radius);
            // z = (2*preDots+1)*radius stacks each sphere touching the one below: with radius 0.05
            // the centers are 0.05, 0.15, 0.25, and so on.
            sphere.SetCenter(dotData.getXCentroid(com)/DotModel.scaleXY,dotData.getYCentroid(com)/DotModel.scaleXY,(2*preDots+1)*radius );
            ++preDots;
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection( sphere.GetOutputPort() );
            vtkActor actor = new vtkActor();
            actor.SetMapper(sphereMapper);
            // Each local entry is a sample index; its class value picks the color within the
            // palette returned by getColorUsed.
            double[] rgb = util.getRGB(util.DOTPLOTS,util.getColorUsed(util.DOTPLOTS),ReadData.ds.classValues[(Integer) dotData.getLocals(com).get(j)]);
            actor.GetProperty().SetColor(rgb[0],rgb[1],rgb[2]);
            // The slider gives a percentage, so 75 becomes opacity 0.75.
            double opacity = GraphPanel.dotOpacitySlider.getValue()/100.0;
            actor.GetProperty().SetOpacity(opacity);
            DotModel.dotActors[com].add(actor);
            DotModel.ren.AddActor((vtkActor)DotModel.dotActors[com].get(DotModel.dotActors[com].size()-1));
        }
    }

    public static void add()
    {
        if( util.getColorUsed(util.DOTPLOTS) < 0 )
            return;
        int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();
        dotData = new DotData(selectedVarX,selectedVarY);
        // Every list is replaced, so actors from an earlier draw are no longer reachable through
        // dotActors unless remove() ran first.
        for( int i = 0; i< ReadData.ds.nPtsInFile; ++i )
            DotModel.dotActors[i] = new ArrayList<vtkActor>();

        int max = 1; //max number of samples inside a com
        while( max > 0 )
        {
            // result is {count, cell index}; the loop stops after a pass whose count is zero or
            // less.
            int[] result = dotData.pickMaxCount();
            max = result[0];
            int index = result[1];
            int preDots = 0;

            //for each com, one dot for each sample
            for( int j = 0; j< dotData.getLocals(index).size(); ++j )
            {
                vtkSphereSource sphere = new vtkSphereSource();
                double radius = Model.windowSize/2/DotModel.scaleXY;
                sphere.SetThetaResolution(10);
                sphere.SetPhiResolution(10);
                sphere.SetRadius(radius);
                sphere.SetCenter(dotData.getXCentroid(index)/DotModel.scaleXY,dotData.getYCentroid(index)/DotModel.scaleXY,(2*preDots+1)*radius );
                ++preDots;
                vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
                sphereMapper.SetInputConnection( sphere.GetOutputPort() );
                vtkActor actor = new vtkActor();
                actor.SetMapper(sphereMapper);
                double[] rgb = util.getRGB(util.DOTPLOTS,util.getColorUsed(util.DOTPLOTS),ReadData.ds.classValues[(Integer) dotData.getLocals(index).get(j)]);
                actor.GetProperty().SetColor(rgb[0],rgb[1],rgb[2]);
                double opacity = GraphPanel.dotOpacitySlider.getValue()/100.0;
                actor.GetProperty().SetOpacity(opacity);
                DotModel.dotActors[index].add(actor);
                DotModel.ren.AddActor((vtkActor)DotModel.dotActors[index].get(DotModel.dotActors[index].size()-1));
            }
            // The drawn cell is dropped from both DotData structures before the next pickMaxCount
            // call.
            dotData.removeLocals(index); //remove that com from locals structure
            dotData.removeMaxCount(index); //remove that com from my count structure

        }
        // Runs only after the loop has removed the locals of each drawn cell, and before the
        // legend is built.
        dotData.rebuildLocals();
        LegendMSE.createDotLegend();
    }
}
