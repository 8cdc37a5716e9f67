/*
 * Hosts the VTK panel of the dot view as a Swing component and keeps its renderer, camera, axes
 * and actor arrays in static fields that Axes reads directly. The constructor must follow a set
 * order: panel and renderer, then camera, then Axes, and then the axis actors that Axes filled in.
 * initializeActors sizes the per-point arrays from ReadData.ds, so it must run after the data is
 * read.
 */
package vtk.compare.dot;

import dataReader.ReadData;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;

import vtk.compare.Model;
import vtk.vtkActor;
import vtk.vtkCamera;
import vtk.vtkFollower;
import vtk.vtkLight;
import vtk.vtkPanel;
import vtk.vtkRenderWindow;
import vtk.vtkRenderer;
import vtk.vtkVectorText;

public class DotModel extends JComponent
{	
	// we shall need to declare them global so that other functionals pick up
	public static vtkPanel renWin=null;
	public static vtkRenderer ren=null;
	public static Axes axes=null;
	public static vtkCamera camera=null;
	/**
	 * Centres the view on the middle of the unit x-y square that the axes span.
	 */
	public static double focalX=0.5, focalY=0.5, focalZ=0.0;	// focal point of the camera	
	/**
	 * Axes places its x and y markers and labels using this value.
	 */
	public static double scaleXY=1;
	public static double scaleZ=10.0;	
		
	public static vtkVectorText xText=null;
	public static vtkVectorText yText=null;
	public static vtkVectorText zText=null;
	public static vtkFollower xTextActor;
	public static vtkFollower yTextActor;
	public static vtkFollower zTextActor;
 	
	public static vtkActor axesActor;
	public static vtkActor[] dataPointActors=null;
	/**
	 * One list per data point, each created empty by initializeActors.
	 */
	public static ArrayList[] dotActors=null;

	public DotModel()
    {   	
    	// The panel must come first, because ren is taken from it and Axes adds actors to ren.
    	renWin = new MyVTKPanel(this);
    	ren=renWin.GetRenderer();
    	// A separate camera rather than the panel's own; it must exist before Axes, whose tick
    	// labels follow it.
    	camera = new vtkCamera();
    	axes = new Axes();
    	ren.AddActor(axesActor);
    	ren.AddActor(xTextActor);
    	ren.AddActor(yTextActor);
    	ren.AddActor(zTextActor);
    	camera.SetFocalPoint(focalX, focalY, focalZ);
    	camera.SetPosition(Model.cameraX, Model.cameraY, Model.cameraZ);
    	// View-up along +x, so the x axis points up on screen.
    	camera.SetViewUp(10, 0, 0);    
    	ren.SetActiveCamera(camera);  	
    	xTextActor.SetCamera(camera); // make text always face to camera
    	yTextActor.SetCamera(camera);
    	zTextActor.SetCamera(camera);
       	ren.SetBackground(.25, .25, .25);
    	    	
    	setLayout(new BorderLayout());
    	add(renWin, BorderLayout.CENTER);    	
    }
	
	public static void initializeActors()
	{
		dataPointActors=new vtkActor[ReadData.ds.nPtsInFile];
		dotActors=new ArrayList[ReadData.ds.nPtsInFile];
		for(int i=0;i<ReadData.ds.nPtsInFile;i++) dotActors[i]=new ArrayList();
	}

	/*************************************************************************************************************************************/
	static class MyVTKPanel extends vtkPanel
    {
    	final DotModel dotModel;

    	public MyVTKPanel(DotModel dotModel)
    	{
    		this.dotModel = dotModel;
    	}
    	/**
    	 * These getters return the cam, lgt, ren and rw fields inherited from vtkPanel; inside
    	 * this nested class, ren means the inherited field, not DotModel.ren.
    	 */
    	public vtkCamera getCamera()
    	{
    		return cam;
    	}

    	public vtkLight getLight()
    	{
    		return lgt;
    	}

    	public vtkRenderer getRenderer()
    	{
    		return ren;
    	}

    	public vtkRenderWindow getRenderWindow()
    	{
    		return rw;
    	}
    }
	
	/*************************************************************************************************************************************/
	public vtkPanel getRenWin()
	{
		return renWin;
	}
	
	public vtkRenderer getRen()
	{
		return ren;
	}
}
