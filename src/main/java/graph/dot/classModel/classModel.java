/*
 * Swing component that hosts the VTK render panel and holds, in static fields, the renderer,
 * camera and per-point actor arrays that the dot and data-point code share. Constructing it builds
 * the panel and the base model through classCylinder.add, then sets up the camera.
 * initializeActors must run once the data is read and before dots are added.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import vtk.vtkActor;
import vtk.vtkActor2D;
import vtk.vtkCamera;
import vtk.vtkFollower;
import vtk.vtkLight;
import vtk.vtkPanel;
import vtk.vtkQuadric;
import vtk.vtkRenderWindow;
import vtk.vtkRenderer;
import vtk.vtkSampleFunction;
import vtk.vtkTextActor;
import vtk.vtkVectorText;

public class classModel extends JComponent
{
	// vtk Stuff
	public static vtkCamera camera;
	/**
	 * These fields are static, so a new classModel replaces the panel and renderer that the other
	 * classes reach through them.
	 */
	public static vtkPanel renWin;
	public static vtkRenderer ren;

	public static Axes axes;
	public static double scaleXY = 1.0;
	public static double scaleZ = 10.0;
	public static double dataRadius = 0.01;
	public static double dotRadius = 0.05;
	public static double dotDefaultOpacity = 1.0;

	// vtk text stuff
	public static vtkVectorText xText = null;
	public static vtkVectorText yText = null;
	public static vtkVectorText zText = null;
	public static vtkFollower xActor;
	public static vtkFollower yActor;
	public static vtkFollower zActor;
	public static vtkActor axesActor;

	public static vtkTextActor[][] textActor = null;
	public static vtkActor2D[][] legendActor = null;
	public static vtkActor[] dataPointActors = null;
	public static vtkActor[] dotActors = null;
	public static vtkQuadric[] dotEllipses = null;
	public static vtkSampleFunction[] sample = null;

	public classModel()
	{
		// Setup VTK Rendering in Java
		renWin = new MyVTKPanel(this);
		ren = renWin.GetRenderer();

		// camera
		camera = new vtkCamera();

		// basic model
		classCylinder.add();

		// The camera looks from (-4, 2, 2) toward (0.5, 0, 0.5), with the x axis pointing up on
		// screen.
		camera.SetFocalPoint(0.5, 0.0, 0.5);
		camera.SetPosition(-4, 2, 2);
		camera.SetViewUp(10, 0, 0);
		ren.SetActiveCamera(camera);
		ren.SetBackground(0.25, 0.25, 0.25);

		// Add the render panel to the display
		setLayout(new BorderLayout());
		add(renWin, BorderLayout.CENTER);
	}

	/**
	 * Sizes the per-point arrays by nPts, indexed by point number; only dotActors is filled with
	 * actors here. The text table has four rows and one more column than there are classes.
	 */
	public static void initializeActors()
	{
		dataPointActors = new vtkActor[ReadData.ds.nPts];
		dotActors = new vtkActor[ReadData.ds.nPts];

		dotEllipses = new vtkQuadric[ReadData.ds.nPts];
		sample= new vtkSampleFunction[ReadData.ds.nPts];

		for (int i = 0; i < ReadData.ds.nPts; i++)
		{
			dotActors[i] = new vtkActor();
		}

		textActor = new vtkTextActor[4][ReadData.ds.nClasses+1];
		legendActor = new vtkActor2D[4][ReadData.ds.nClasses];
	}

	public vtkPanel getRenWin()
	{
		return renWin;
	}

	public vtkRenderer getRen()
	{
		return ren;
	}

	/**
	 * Exposes the protected camera, light, renderer and window fields of vtkPanel.
	 */
	static class MyVTKPanel extends vtkPanel
	{
		final classModel model;

		public MyVTKPanel(classModel model) { this.model = model; }
		public vtkCamera getCamera() { return cam; }
		public vtkLight getLight() { return lgt; }
		public vtkRenderer getRenderer() { return ren; }
		public vtkRenderWindow getRenderWindow() { return rw; }
	}
}
