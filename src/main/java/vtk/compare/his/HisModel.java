/*
 * Swing component that hosts the VTK render panel of the histogram view and keeps that view's
 * shared state in static fields: renderer, camera, axis scaling, axis label actors, and the actor
 * arrays for data points and histogram bars. The constructor creates the panel, renderer and
 * camera before Axes, because Axes adds its markers to that renderer and attaches its tick labels
 * to that camera. It then adds the axis actors that Axes stored here. initializeActors sizes the
 * actor arrays from the current Model.windowSize and the class and point counts.
 */
package vtk.compare.his;

import dataReader.ReadData;

import java.awt.BorderLayout;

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

public class HisModel extends JComponent
{
    public static vtkPanel renWin;
    public static vtkRenderer ren;
    public static Axes axes;
    public static vtkCamera camera;
    public static double focalX = 0.5;
    public static double focalY = 0.5;
    public static double focalZ = 0;   //the camera is looking at (0.5,0.5,0)
    /**
     * Axes divides the x/y marker positions by it but multiplies the tick label and z tick
     * positions by it.
     */
    public static double scaleXY = 1; //scaling of the x and y axes length
    public static double scaleZ = 10; //scaling of the z axis length.
    public static vtkVectorText xText = null;
    public static vtkVectorText yText = null;
    public static vtkVectorText zText = null;
    public static vtkFollower xTextActor;
    public static vtkFollower yTextActor;
    public static vtkFollower zTextActor;
    public static vtkActor axesActor; // actor for the three axes (x,y,z)
    public static vtkActor[] dataPointActors = null; // each input data point will have an actor in the VTK program
    public static vtkActor[][][] hisActors = null;  // vtkActor[classNum][windowX][windowY]
    public static vtkActor[][] hisGroundActors = null; // vtkActor[windowX][winodwY]

    public HisModel()
    {
        renWin = new MyVTKPanel(this);
        ren = renWin.GetRenderer();
        camera = new vtkCamera();
        axes = new Axes();
        ren.AddActor(axesActor);
        ren.AddActor(xTextActor);
        ren.AddActor(yTextActor);
        ren.AddActor(zTextActor);
        camera.SetFocalPoint(focalX,focalY,focalZ);
        camera.SetPosition(Model.cameraX,Model.cameraY,Model.cameraZ);
        // Only the direction of (10,0,0) matters, so +x is drawn upright on screen.
        camera.SetViewUp(10,0,0);  // make x axis the up direction
        ren.SetActiveCamera(camera);
        xTextActor.SetCamera(camera);
        yTextActor.SetCamera(camera);
        zTextActor.SetCamera(camera);
        ren.SetBackground(0.25, 0.25, 0.25);

        setLayout(new BorderLayout());
        add(renWin, BorderLayout.CENTER);
    }

    /**
     *  initialize the data point actors and histogram bar (cylinder) actors.
     */
    public static void initializeActors()
    {
        // Windows per axis are (int)(1/windowSize)+1, so windowSize 0.1 gives 11; HisData indexes
        // a value v as (int)(v/windowSize), so v = 1.0 lands in the extra window 10.
        int numWindowX = (int) (1.0 / Model.windowSize) + 1;
        int numWindowY = (int) (1.0 / Model.windowSize) + 1;
        hisActors = new vtkActor[ReadData.ds.nClasses][numWindowX][numWindowY];
        hisGroundActors = new vtkActor[numWindowX][numWindowY];
        dataPointActors = new vtkActor[ReadData.ds.nPtsInFile];
    }

    public vtkPanel getRenWin()
    {return renWin;}

    public vtkRenderer getRen()
    {return ren;}


    /**
     * Exposes vtkPanel's protected camera, light, renderer and render window; inside this class,
     * ren is the panel's inherited field, not HisModel.ren.
     */
    static class MyVTKPanel extends vtkPanel
    {
        final HisModel hisModel;
        public MyVTKPanel( HisModel model )
        {
            hisModel = model;
        }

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




}
