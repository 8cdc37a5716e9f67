/*
 * Hosts the VTK view as a Swing component and keeps its renderer, camera, radii and actor arrays
 * in static fields that the legend and dot-separation code read and fill directly. Because these
 * fields are static, constructing another Model replaces them for every user. The constructor
 * builds the panel, renderer, camera and axes, then lays the panel out in its centre.
 * initializeActors sizes the per-point and legend arrays from ReadData.ds, so it must run after
 * the data set is loaded and before any actors are stored.
 */
package vtk.dot;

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

public class Model extends JComponent {
  // handling the vtk camera
  public static vtkCamera camera;

  // vtk stuff -- the render window and renderer
  public static vtkPanel renWin;
  public static vtkRenderer ren;

  public static Axes axes;

  public static double scaleXY=1;
  public static double scaleZ=10;

  //radius setup
  public static double dataRadius = 0.01;
  /**
   * dotRadius sets the collision distance (2 × 0.05 = 0.1) and the neighbour radius (3 × 0.05 =
   * 0.15) used when separating dots.
   */
  public static double dotRadius = 0.05;
  public static double dotDefaultOpacity = 1.0;

  // axis setup
  public static vtkVectorText xText = null;
  public static vtkVectorText yText = null;
  public static vtkVectorText zText = null;
  public static vtkFollower xActor;
  public static vtkFollower yActor;
  public static vtkFollower zActor;
  public static vtkActor axesActor;

  /**
   * Rows are indexed by legend row m. Column 0 of textActor is the title and columns 1 to nClasses
   * are class labels, so textActor has one more column than legendActor.
   */
  public static vtkTextActor textActor[][] = null;
  public static vtkActor2D legendActor[][] = null;

  public static vtkActor dataPointActors[] = null;
  public static vtkActor dotActors[] = null;
  public static vtkQuadric dotEllipses[] = null;
  public static vtkSampleFunction sample[] = null;
  
  public Model() {

    // create the basics -- a render window, a renderer and a camera
    renWin = new MyVTKPanel(this);
    ren = renWin.GetRenderer();
    camera = new vtkCamera();    
    
    // Axes is built before the lines below read axesActor and the three followers, which must hold
    // actors by then.
    axes = new Axes();
  
    // add the actors to the renderer, set up the camera and background
    ren.AddActor(axesActor);
    ren.AddActor(xActor);
    ren.AddActor(yActor);
    ren.AddActor(zActor);
    
    camera.SetClippingRange(0.274, 13.72);
    camera.SetFocalPoint(0.5, 0.5, 0.0);
    camera.SetPosition(-4.0, 2, 2);
    camera.SetViewUp( 10.0, 0.0, 0.0 );
    
    ren.SetActiveCamera(camera);
    
    // Each follower turns to face this camera, which keeps the axis labels readable as the view
    // rotates.
    xActor.SetCamera(camera);
    yActor.SetCamera(camera);
    zActor.SetCamera(camera);
    ren.SetBackground(0.25,0.25,0.25);

    setLayout(new BorderLayout());
    add(renWin, "Center");
  }

 public static void initializeActors(){
         // Only dotActors is filled here; the other three per-point arrays hold nulls until other
         // code stores into them.
         dataPointActors = new vtkActor[ReadData.ds.nPts];
         dotActors = new vtkActor[ReadData.ds.nPts];
         dotEllipses = new vtkQuadric[ReadData.ds.nPts];
         sample = new vtkSampleFunction[ReadData.ds.nPts];

         for(int i=0; i<ReadData.ds.nPts; i++){
           dotActors[i]  = new vtkActor();     
	 }

         //legend 
         textActor = new vtkTextActor[4][ReadData.ds.nClasses+1];
         legendActor = new vtkActor2D[4][ReadData.ds.nClasses]; 
  } 

 
  /**
   * Get the VTK panel for actor manipulation, camera, etc.
   * @return vtkPanel
   */
  public vtkPanel getRenWin() {
    return renWin;
  }

  /**
   * Get the VTK renderer
   * @return vtkRenderer
   */
  public vtkRenderer getRen() {
    return ren;
  }

  // vtkPanel + camera
  static class MyVTKPanel extends vtkPanel {
    final Model model;

    public MyVTKPanel(Model model) {
      this.model = model;
    }

    /**
     * These getters expose the protected camera, light, renderer and window fields inherited from
     * vtkPanel.
     */
    public vtkCamera getCamera() {
      return cam;
    }

    public vtkLight getLight() {
      return lgt;
    }

    /**
     * Inside this subclass, the inherited ren field takes precedence over Model's static ren, so
     * this returns the panel's own renderer field.
     */
    public vtkRenderer getRenderer() {
      return ren;
    }

    public vtkRenderWindow getRenderWindow() {
      return rw;
    }
  }


}
