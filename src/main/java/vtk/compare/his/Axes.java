/*
 * Builds the reference frame of the histogram view in HisModel.ren: tube-rendered x, y and z axes
 * with camera-facing name labels, white marker spheres and numeric tick labels along x and y, and
 * step-numbered labels with markers up the z axis. The constructor runs the builders once and
 * reads HisModel.ren and HisModel.camera, so HisModel must create both before constructing Axes.
 * The axis tube actor and the three name labels are stored in HisModel's static fields for
 * HisModel to add, while tick labels and markers are added to the renderer here. UpdateAxesLabels
 * retitles the x and y names from the selected variables, and UpdateZAxis rebuilds the z ticks
 * from the current Model.windowSize.
 */
package vtk.compare.his;

import dataReader.ReadData;

import graph.compare.GraphPanel;

import vtk.compare.Model;
import vtk.vtkActor;
import vtk.vtkAxes;
import vtk.vtkFollower;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;
import vtk.vtkTubeFilter;
import vtk.vtkVectorText;

public class Axes
{
    /**
     * Caps the number of z ticks and sizes textAlongZ and pointAlongZ; addZTextAndPoint derives
     * its step from it.
     */
    public static int maxPointOnZ = 10; // max number of points on the z axis
    private double markerRadius = 0.007;
    /**
     * Tick label actors; createTextXY fills only indices 1 to 10 of the x and y arrays, while
     * addZTextAndPoint fills the z array from index 0.
     */
    public static vtkFollower[] xTextActor = new vtkFollower[1000];
    public static vtkFollower[] yTextActor = new vtkFollower[1000];
    public static vtkFollower[] zTextActor = new vtkFollower[1000];
    public static vtkVectorText[] textAlongZ = new vtkVectorText[maxPointOnZ];
    public static vtkActor[] pointAlongZ = new vtkActor[maxPointOnZ]; // points along the z axis, for reference

    public Axes()
    {
        createAxes();
        createPointsXY();
        createTextXY();
        addZTextAndPoint();
    }

    public void UpdateAxesLabels()
    {
        int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();
        // Only the text sources change, so the existing label actors keep their position, scale
        // and color.
        HisModel.xText.SetText(ReadData.ds.columnLabels[selectedVarX]);
        HisModel.yText.SetText(ReadData.ds.columnLabels[selectedVarY]);
    }

    /**
     * create xyz axes
     */
    private void createAxes()
    {
        vtkAxes axes = new vtkAxes();
        axes.SetOrigin(0,0,0);
        // Scale factor 1 makes each axis one unit long, which is why the name labels sit at 1.05,
        // just past each axis end.
        axes.SetScaleFactor(1);
        vtkTubeFilter axesTubes = new vtkTubeFilter();
        axesTubes.SetInputConnection(axes.GetOutputPort());
        axesTubes.SetRadius(0.005);
        axesTubes.SetNumberOfSides(4);
        vtkPolyDataMapper axesMapper = new vtkPolyDataMapper();
        axesMapper.SetInputConnection(axesTubes.GetOutputPort());
        HisModel.axesActor = new vtkActor();
        HisModel.axesActor.SetMapper(axesMapper);
        HisModel.xText = new vtkVectorText();
        // Initial names come from the first two columns, so the data needs at least two column
        // labels; UpdateAxesLabels later switches them to the selected variables.
        HisModel.xText.SetText(ReadData.ds.columnLabels[0]);
        vtkPolyDataMapper xTextMapper = new vtkPolyDataMapper();
        xTextMapper.SetInputConnection(HisModel.xText.GetOutputPort());
        // A vtkFollower turns to face its camera, which HisModel attaches after Axes is built.
        HisModel.xTextActor = new vtkFollower();
        HisModel.xTextActor.SetMapper(xTextMapper);
        HisModel.xTextActor.SetScale(0.04,0.04,0.04);
        HisModel.xTextActor.SetPosition(1.05,-0.05,-0.05);
        HisModel.xTextActor.GetProperty().SetColor(1,0,0);
        HisModel.yText = new vtkVectorText();
        HisModel.yText.SetText(ReadData.ds.columnLabels[1]);
        vtkPolyDataMapper yTextMapper = new vtkPolyDataMapper();
        yTextMapper.SetInputConnection(HisModel.yText.GetOutputPort());
        HisModel.yTextActor = new vtkFollower();
        HisModel.yTextActor.SetMapper(yTextMapper);
        HisModel.yTextActor.SetScale(0.04,0.04,0.04);
        HisModel.yTextActor.SetPosition(-0.05,1.05,-0.05);
        HisModel.yTextActor.GetProperty().SetColor(0.6,0.6,0);
        HisModel.zText = new vtkVectorText();
        HisModel.zText.SetText("Z");
        vtkPolyDataMapper zTextMapper = new vtkPolyDataMapper();
        zTextMapper.SetInputConnection(HisModel.zText.GetOutputPort());
        HisModel.zTextActor = new vtkFollower();
        HisModel.zTextActor.SetMapper(zTextMapper);
        HisModel.zTextActor.SetScale(0.04,0.04,0.04);
        HisModel.zTextActor.SetPosition(-0.05,-0.05,1.05);
        HisModel.zTextActor.GetProperty().SetColor(0,1,0);

    }

    /**
     * add points along the x and y axes, for reference
     */
    private void createPointsXY()
    {
        for( double i = 0; i <= 1; i += 0.1 )
        {
            vtkSphereSource sphere = new vtkSphereSource();
            sphere.SetRadius(markerRadius);
            // With scaleXY 1 the markers sit at 0, 0.1, and so on up to about 1 on the x axis; the
            // second loop does the same on y.
            sphere.SetCenter(i/HisModel.scaleXY,0,0);
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection( sphere.GetOutputPort() );
            vtkActor sphereActor = new vtkActor();
            sphereActor.SetMapper( sphereMapper );
            sphereActor.GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor( sphereActor );
        }
        for( double i = 0; i <= 1; i += 0.1 )
        {
            vtkSphereSource sphere = new vtkSphereSource();
            sphere.SetRadius(markerRadius);
            sphere.SetCenter(0,i/HisModel.scaleXY,0);
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection( sphere.GetOutputPort() );
            vtkActor sphereActor = new vtkActor();
            sphereActor.SetMapper( sphereMapper );
            sphereActor.GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor( sphereActor );
        }
    }

    /**
     * add text along the x and y axes, for reference
     */
    private void createTextXY()
    {
        for( int i = 1; i <= 10; ++i )
        {
            // Labels show i tenths of scaleXY with one truncated decimal: scaleXY 1 and i 3 give
            // "0.3", and a value such as 2.35 would print "2.3", not "2.4".
            double value = i * HisModel.scaleXY / 10.0;
            int intPart = (int)value;
            int fracDigit = (int)((value - intPart) * 10);
            String label = intPart + "." + fracDigit;

            vtkVectorText text = new vtkVectorText();
            text.SetText(label);
            vtkPolyDataMapper textMapper = new vtkPolyDataMapper();
            textMapper.SetInputConnection(text.GetOutputPort());
            xTextActor[i] = new vtkFollower();
            xTextActor[i].SetMapper(textMapper);
            xTextActor[i].SetScale(0.02,0.02,0.02);
            // xTextActor labels sit along the y axis (value in the second coordinate) and
            // yTextActor labels along the x axis, each 0.05 off the axis.
            xTextActor[i].SetPosition(-0.05,i * HisModel.scaleXY / 10.0,-0.05);
            xTextActor[i].GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor(xTextActor[i]);
            // Attaching the camera keeps each tick label facing the viewer as the view rotates.
            xTextActor[i].SetCamera(HisModel.camera);
        }
        for( int i = 1; i <=10; ++i )
        {
            double value = i * HisModel.scaleXY / 10.0;
            int intPart = (int)value;
            int fracDigit = (int)((value - intPart) * 10);
            String label = intPart + "." + fracDigit;

            vtkVectorText text = new vtkVectorText();
            text.SetText(label);
            vtkPolyDataMapper textMapper = new vtkPolyDataMapper();
            textMapper.SetInputConnection(text.GetOutputPort());
            yTextActor[i] = new vtkFollower();
            yTextActor[i].SetMapper(textMapper);
            yTextActor[i].SetScale(0.02,0.02,0.02);
            yTextActor[i].SetPosition(i * HisModel.scaleXY / 10.0,-0.05,-0.05);
            yTextActor[i].GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor(yTextActor[i]);
            yTextActor[i].SetCamera(HisModel.camera);
        }
    }

    /**
     * update position of text and sphere along the z axis
     */
    public void UpdateZAxis()
    {
        // Old z ticks must be removed first, because addZTextAndPoint overwrites the array slots
        // and would lose the references needed to remove them.
        removeZTextAndPoint();
        addZTextAndPoint();
    }

    /**
     * remove text and sphere along the z axis
     */
    public void removeZTextAndPoint()
    {
        // Walks every slot up to maxPointOnZ, since the number filled by the last addZTextAndPoint
        // call depends on windowSize.
        for( int i = 0; i < maxPointOnZ; ++i )
        {
            HisModel.ren.RemoveActor(zTextActor[i]);
            HisModel.ren.RemoveActor(pointAlongZ[i]);
        }
    }

    /**
     * add text and sphere along the z axis
     */
    public void addZTextAndPoint()
    {
        // step is the number of windows between ticks: windowSize 0.05 gives numPointInRange 20,
        // step 20/10+1 = 3 and numPointOnZ (int)(1/0.15) = 6, so the labels read 3, 6, ... 18;
        // windowSize 0.1 gives step 2 and five ticks.
        int numPointInRange = (int) Math.round(1.0 / Model.windowSize);
        int step = numPointInRange / maxPointOnZ + 1;
        int numPointOnZ = (int) (1.0 / (step * Model.windowSize));
        for( int i = 1; i <= numPointOnZ; ++i )
        {
            // Slot i-1 holds tick i, so the arrays are filled from index 0.
            textAlongZ[i-1] = new vtkVectorText();
            textAlongZ[i-1].SetText("" + i*step);
            vtkPolyDataMapper textMapper = new vtkPolyDataMapper();
            textMapper.SetInputConnection(textAlongZ[i-1].GetOutputPort());
            zTextActor[i-1] = new vtkFollower();
            zTextActor[i-1].SetMapper(textMapper);
            zTextActor[i-1].SetScale(0.02,0.02,0.02);
            // Tick i sits i*step windows up, times scaleXY: with step 3, windowSize 0.05 and
            // scaleXY 1, the first label is at z 0.15.
            zTextActor[i-1].SetPosition(-0.05,-0.05,i*(step*Model.windowSize)*HisModel.scaleXY);
            zTextActor[i-1].GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor(zTextActor[i-1]);
            zTextActor[i-1].SetCamera(HisModel.camera);

            vtkSphereSource sphere = new vtkSphereSource();
            sphere.SetRadius(markerRadius);
            sphere.SetCenter(0,0,i*(step*Model.windowSize)*HisModel.scaleXY);
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection( sphere.GetOutputPort() );
            pointAlongZ[i-1] = new vtkActor();
            pointAlongZ[i-1].SetMapper( sphereMapper );
            pointAlongZ[i-1].GetProperty().SetColor(1,1,1);
            HisModel.ren.AddActor( pointAlongZ[i-1] );
        }
    }

}
