package graph.dot.classModel;

import dataReader.ReadData;

import graph.dot.classes.classPanel;

import java.math.BigDecimal;
import java.math.RoundingMode;

import vtk.vtkActor;
import vtk.vtkAxes;
import vtk.vtkFollower;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;
import vtk.vtkTubeFilter;
import vtk.vtkVectorText;

/**
 * This class initial three axes.
 */
public class Axes {
    /**
     * Caps how many labelled points Z can show. textAlongZ, zTextActor use and pointAlongZ are
     * sized or bounded by it.
     */
    public static int maxPointOnZ = 10; //maximal number of points on Z is 10.
    private static double markerRadius = 0.01;

    public static vtkFollower[] xTextActor = new vtkFollower[100];
    public static vtkFollower[] yTextActor = new vtkFollower[100];
    public static vtkFollower[] zTextActor = new vtkFollower[100];
    public static vtkVectorText []textAlongZ = new vtkVectorText[maxPointOnZ];
    /**
     * There are 11 entries because add() and remove() touch indices 0 to 10.
     */
    public static vtkActor[] pointAlongX = new vtkActor[11];
    public static vtkActor[] pointAlongY = new vtkActor[11];
    public static vtkActor[] pointAlongZ = new vtkActor[maxPointOnZ];

    public Axes()
    {
        createTextAlongX();
    }

    /**
     * This function removes x, y and z axes from a renderer.
     */
    public static void remove()
    {
        classModel.ren.RemoveActor(classModel.axesActor);
        classModel.ren.RemoveActor(classModel.xActor);
        classModel.ren.RemoveActor(classModel.yActor);
        classModel.ren.RemoveActor(classModel.zActor);
        for (int i=0; i<maxPointOnZ; i++)
        {
            classModel.ren.RemoveActor(zTextActor[i]);
            classModel.ren.RemoveActor(pointAlongZ[i]);
        }
        // Slot 0 holds the minimum's label from createTextAlongX.
        for (int i=0; i<=10; i++)
        {
            classModel.ren.RemoveActor(yTextActor[i]);
            classModel.ren.RemoveActor(xTextActor[i]);
        }
        for (int i=0; i<=10; i++)
            {
                classModel.ren.RemoveActor(pointAlongX[i]);
                classModel.ren.RemoveActor(pointAlongY[i]);
            }
    }

    /**
     * This function adds x, y and z axes to a renderer.
     */
    public static void add()
    {
        classModel.ren.AddActor(classModel.axesActor);
        classModel.ren.AddActor(classModel.xActor);
        classModel.ren.AddActor(classModel.yActor);
        classModel.ren.AddActor(classModel.zActor);
        for (int i=0; i<maxPointOnZ; i++)
        {
            classModel.ren.AddActor(zTextActor[i]);
            classModel.ren.AddActor(pointAlongZ[i]);
        }
        for (int i=0; i<=10; i++)
        {
            classModel.ren.AddActor(yTextActor[i]);
            classModel.ren.AddActor(xTextActor[i]);
        }
        for (int i=0; i<=10; i++)
            {
                classModel.ren.AddActor(pointAlongX[i]);
                classModel.ren.AddActor(pointAlongY[i]);
            }
    }

    /**
     * This function updates labels of x and y axes so that they show names of used columns.
     */
    public void UpdateAxesLabels()
    {
        // The combo index is used directly as a column index, so combo order must match
        // columnLabels.
        int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = classPanel.varIndexYCombo.getSelectedIndex();
        classModel.xText.SetText(ReadData.ds.columnLabels[selectedVarX]);
        classModel.yText.SetText(ReadData.ds.columnLabels[selectedVarY]);
    }

    /**
     * This function creates x, y and z axes
     */
    private static void createAxes()
    {
        vtkAxes axes = new vtkAxes();
        axes.SetOrigin(0,0,0);
        axes.SetScaleFactor(1);
        vtkTubeFilter axesTubes = new vtkTubeFilter();
        axesTubes.SetInputConnection(axes.GetOutputPort());
        axesTubes.SetRadius(0.005);
        axesTubes.SetNumberOfSides(4);
        vtkPolyDataMapper axesMapper = new vtkPolyDataMapper();
        axesMapper.SetInputConnection(axesTubes.GetOutputPort());
        classModel.axesActor = new vtkActor();
        classModel.axesActor.SetMapper(axesMapper);

        classModel.xText = new vtkVectorText();
        // The initial axis labels are columns 0 and 1, so the data needs at least two columns.
        classModel.xText.SetText(ReadData.ds.columnLabels[0]);
        vtkPolyDataMapper xTextMapper = new vtkPolyDataMapper();
        xTextMapper.SetInputConnection(classModel.xText.GetOutputPort());
        classModel.xActor = new vtkFollower();
        classModel.xActor.SetMapper(xTextMapper);
        classModel.xActor.SetScale(0.04,0.04,0.04);
        classModel.xActor.SetPosition(1.05,-0.05,-0.05);
        classModel.xActor.GetProperty().SetColor(1,0,0);

        classModel.yText = new vtkVectorText();
        classModel.yText.SetText(ReadData.ds.columnLabels[1]);
        vtkPolyDataMapper yTextMapper = new vtkPolyDataMapper();
        yTextMapper.SetInputConnection(classModel.yText.GetOutputPort());
        classModel.yActor = new vtkFollower();
        classModel.yActor.SetMapper(yTextMapper);
        classModel.yActor.SetScale(0.04,0.04,0.04);
        classModel.yActor.SetPosition(-0.05,1.05,-0.05);
        classModel.yActor.GetProperty().SetColor(0.6,0.6,0);

        classModel.zText = new vtkVectorText();
        classModel.zText.SetText("");
        vtkPolyDataMapper zTextMapper = new vtkPolyDataMapper();
        zTextMapper.SetInputConnection(classModel.zText.GetOutputPort());
        classModel.zActor = new vtkFollower();
        classModel.zActor.SetMapper(zTextMapper);
        classModel.zActor.SetScale(0.04,0.04,0.04);
        classModel.zActor.SetPosition(-0.05,-0.05,1.05);
        classModel.zActor.GetProperty().SetColor(0,1,0);
    }

    /**
     * This function removes the 3 points and texts along the X axis created by
     * {@link #createTextAlongX()}, and removes the X label actor.
     */
    public static void removeTextAlongX()
    {
        // Undoes createTextAlongX. Its three value labels are stored in yTextActor[0..2], not
        // xTextActor.
        for(int i=0; i<3; i++)
            classModel.ren.RemoveActor(pointAlongX[i]);
        for (int i=0; i<3; i++)
            classModel.ren.RemoveActor(yTextActor[i]);
        classModel.ren.RemoveActor(classModel.xActor);
    }

    /**
     * This function creates 3 points and texts along X axis. These points are positioned at {0, 0.5, 1}
     * corresponding to the minimum, middle and maximum value of a column.
     * The function also creates a white X label, which displays the name of the used column.
     */
    public static void createTextAlongX()
    {
        for(int i=0; i<3; i++)
        {
            vtkSphereSource sphere = new vtkSphereSource(); //spheres to mark at corresponding positions
            sphere.SetRadius(markerRadius);
            // i/2.0 places the markers at 0, 0.5 and 1 along X.
            sphere.SetCenter(i/2.0, 0, 0);

            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection(sphere.GetOutputPort());

            pointAlongX[i] = new vtkActor(); //pointAlongX is the collection of 11 points along X (from 0 to 1)
            pointAlongX[i].SetMapper(sphereMapper);
            pointAlongX[i].GetProperty().SetColor(1,1,1); //White color

            classModel.ren.AddActor(pointAlongX[i]);
        }
        double []values = new double[3];
        values[0] = getMin();
        values[1] = (getMin()+getMax())/2;
        values[2] = getMax();
        for(int i=0; i<3; i++)
        {
            // Truncates toward zero to one decimal, without rounding, e.g. 3.47 -> "3.4" and
            // -12.15 -> "-12.1"; the decimal digits are those the value is written with.
            String str = BigDecimal.valueOf(values[i]).setScale(1, RoundingMode.DOWN).toPlainString();
            vtkVectorText labelText = new vtkVectorText();
            labelText.SetText(str);
            vtkPolyDataMapper yTextMapper = new vtkPolyDataMapper();
            yTextMapper.SetInputConnection(labelText.GetOutputPort());
            yTextActor[i] = new vtkFollower();
            yTextActor[i].SetMapper(yTextMapper);
            yTextActor[i].SetScale(0.02,0.02,0.02);
            // Each label sits 0.05 left of and below its marker.
            yTextActor[i].SetPosition(i/2.0-0.05,-0.05,-0.05);
            yTextActor[i].GetProperty().SetColor(1,1,1);
            classModel.ren.AddActor(yTextActor[i]);
            // The follower turns the label toward this camera, so the camera must exist before
            // this call.
            yTextActor[i].SetCamera(classModel.camera);
        }

        classModel.xText = new vtkVectorText();
        classModel.xText.SetText(ReadData.ds.columnLabels[classPanel.varIndexXCombo.getSelectedIndex()]);
        vtkPolyDataMapper xTextMapper = new vtkPolyDataMapper();
        xTextMapper.SetInputConnection(classModel.xText.GetOutputPort());
        classModel.xActor = new vtkFollower();
        classModel.xActor.SetMapper(xTextMapper);
        classModel.xActor.SetScale(0.03,0.03,0.03);
        classModel.xActor.SetPosition(1.1,-0.05,-0.05);
        classModel.xActor.GetProperty().SetColor(1,1,1);
        classModel.ren.AddActor(classModel.xActor);
        // Keeps the column-name label facing the camera.
        classModel.xActor.SetCamera(classModel.camera);
    }

    /**
     * This function calculates maximum value of a column with the column ID equal to classPanel.varIndexXCombo.getSelectedIndex().
     * return Maximum of a column
     */
    private static double getMax()
    {
        // Starts at the lowest finite double so the first value always replaces it. parseDouble
        // throws if a cell is not numeric.
        double max = -Double.MAX_VALUE;
        int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
        for (int i=0; i<ReadData.ds.nPts; i++)
        {
            double d = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
            if (max < d)
                max = d;
        }
        return max;
    }

    /**
     * This function calculates minimum value of a column with the column ID equal to classPanel.varIndexXCombo.getSelectedIndex().
     * return Minimum value of a column
     */
    private static double getMin()
    {
        // Starts at the largest double so the first value always replaces it.
        double min = Double.MAX_VALUE;
        int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
        for (int i=0; i<ReadData.ds.nPts; i++)
        {
            double d = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
            if (min > d)
                min = d;
        }
        return min;
    }

    /**
     * Rebuilds the texts and points along the Z axis. The number of displayed points along Z is reduced
     * so that it does not exceed {@link #maxPointOnZ}. Two methods of this class {@link #removeZTextAndPoint()}
     * and {@link #addZTextAndPoint()} do this task.
     */
    public void UpdateZAxis()
    {
        // Removal must come first, because add overwrites the array slots and the old actors would
        // otherwise stay rendered with no reference left.
        removeZTextAndPoint();
        addZTextAndPoint();
    }

    /**
     * This function removes all texts and their corresponding points along Z. For examples, if Z axis now displays 0, 1, 2, ....no
     * we want Z axis to display 0, 10, 20, .... no, then this function clears all text 0, 1, 2, ....no and their corresponding
     * points. Then new texts 0, 10, 20, .... no will be added at their places.
     */
    public void removeZTextAndPoint()
    {
        // Clears all maxPointOnZ slots even when fewer were created.
        for (int i=0; i<maxPointOnZ; i++)
        {
            classModel.ren.RemoveActor(zTextActor[i]);
            classModel.ren.RemoveActor(pointAlongZ[i]);
        }
    }

    /**
     * This function adds all texts and their corresponding points along Z. This is a pair function of
     * {@link #removeZTextAndPoint()}. First you need to clear the previous texts along Z, then you have to display new texts
     * along Z.
     */
    public static void addZTextAndPoint()
    {
        // Picks a label step that keeps the label count below maxPointOnZ. With dotRadius 0.01,
        // numPointInRange is 50, step is 50/10+1 = 6, and numPointOnZ is (int)(1/0.12) = 8, giving
        // labels 6, 12, ..., 48.
        int numPointInRange = (int)Math.round(1/(2*classModel.dotRadius));
        int step = 0, numPointOnZ = 0;
        step = numPointInRange/maxPointOnZ + 1;
        numPointOnZ = (int)(1/(step*2*classModel.dotRadius));
        for (int i=1; i<=numPointOnZ; i++)
        {
            textAlongZ[i-1] = new vtkVectorText();
            // The label counts dot diameters. Its position is i*step*2*dotRadius, scaled by
            // scaleXY.
            textAlongZ[i-1].SetText(""+i*step);
            vtkPolyDataMapper zTextMapper = new vtkPolyDataMapper();
            zTextMapper.SetInputConnection(textAlongZ[i-1].GetOutputPort());
            zTextActor[i-1] = new vtkFollower();
            zTextActor[i-1].SetMapper(zTextMapper);
            zTextActor[i-1].SetScale(0.02,0.02,0.02);
            zTextActor[i-1].SetPosition(-0.05,-0.05,i*(step*2*classModel.dotRadius) *classModel.scaleXY);
            zTextActor[i-1].GetProperty().SetColor(1,1,1);
            classModel.ren.AddActor(zTextActor[i-1]);
            zTextActor[i-1].SetCamera(classModel.camera);

            vtkSphereSource sphere = new vtkSphereSource();
            sphere.SetRadius(markerRadius);
            sphere.SetCenter(0, 0, i*(step*2*classModel.dotRadius) *classModel.scaleXY);
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection(sphere.GetOutputPort());
            pointAlongZ[i-1] = new vtkActor(); //pointAlongZ is the collection of points along Z
            pointAlongZ[i-1].SetMapper(sphereMapper);
            pointAlongZ[i-1].GetProperty().SetColor(1,1,1); //White color
            classModel.ren.AddActor(pointAlongZ[i-1]);
        }
    }
}
