package vtk.dot;

import dataReader.ReadData;

import graph.dot.DotPanel;

import vtk.vtkActor;
import vtk.vtkAxes;
import vtk.vtkFollower;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;
import vtk.vtkTubeFilter;
import vtk.vtkVectorText;

// 3D axes with the X, Y and Z axis values

//生成三个坐标轴
public class Axes
{
    // maximum number of points on the Z axis
    static public int maxPointOnZ = 10;
    /**
     * Sphere radius shared by the tick markers on all three axes.
     */
    static private double markerRadius = 0.007;
    // 分别存放三个坐标轴上的text文本actor
    static public vtkFollower xTextActor[] = new vtkFollower[100];
    static public vtkFollower yTextActor[] = new vtkFollower[100];
    static public vtkFollower zTextActor[] = new vtkFollower[100];
    /**
     * The Z arrays hold maxPointOnZ entries; addZTextAndPoint never fills more than that.
     */
    static public vtkVectorText textAlongZ[] = new vtkVectorText[maxPointOnZ];
    /**
     * 11 entries, one per tenth from 0 to 1 inclusive, as filled by createPointsXY.
     */
    static public vtkActor pointAlongX[] = new vtkActor[11];
    static public vtkActor pointAlongY[] = new vtkActor[11];
    static public vtkActor pointAlongZ[] = new vtkActor[maxPointOnZ];

    public Axes()
    {
        // 在renderer上生成三根坐标轴的管actor和text文本actor
        createAxes();
        createPointsXY();
        createTextXY();
        addZTextAndPoint();
    }

    // remove axes from Renderer
    static public void remove()
    {
        // remove axes actors from Renderer
        Model.ren.RemoveActor(Model.axesActor);
        Model.ren.RemoveActor(Model.xActor);
        Model.ren.RemoveActor(Model.yActor);
        Model.ren.RemoveActor(Model.zActor);
        for (int i = 0; i < maxPointOnZ; i++) {
            Model.ren.RemoveActor(zTextActor[i]);
            Model.ren.RemoveActor(pointAlongZ[i]);
        }
        // Tick labels use indices 1 to 10; index 0 is never filled.
        for (int i = 1; i <= 10; i++) {
            Model.ren.RemoveActor(yTextActor[i]);
            Model.ren.RemoveActor(xTextActor[i]);
        }
        for (int i = 0; i <= 10; i++) {
            Model.ren.RemoveActor(pointAlongX[i]);
            Model.ren.RemoveActor(pointAlongY[i]);
        }
    }

    // display axes on Renderer
    static public void add()
    {
        // add axes actors on Renderer
        Model.ren.AddActor(Model.axesActor);
        Model.ren.AddActor(Model.xActor);
        Model.ren.AddActor(Model.yActor);
        Model.ren.AddActor(Model.zActor);
        for (int i = 0; i < maxPointOnZ; i++) {
            Model.ren.AddActor(zTextActor[i]);
            Model.ren.AddActor(pointAlongZ[i]);
        }
        for (int i = 1; i <= 10; i++) {
            Model.ren.AddActor(yTextActor[i]);
            Model.ren.AddActor(xTextActor[i]);
        }
        for (int i = 0; i <= 10; i++) {
            Model.ren.AddActor(pointAlongX[i]);
            Model.ren.AddActor(pointAlongY[i]);
        }
    }

    // update the X and Y axes label from the selected variables
     public void UpdateAxesLabels()
    {
        // Combo indices are used directly as column indices into columnLabels.
        int selectedVarX = DotPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = DotPanel.varIndexYCombo.getSelectedIndex();
        Model.xText.SetText(ReadData.ds.columnLabels[selectedVarX]);
        // set the text associated with the Y axis
        Model.yText.SetText(ReadData.ds.columnLabels[selectedVarY]);
    }

    // create three axes and set the position and color of each axis
    static private void createAxes()
    {
        // create axes
        vtkAxes axes = new vtkAxes(); // 生成一个实体源
        axes.SetOrigin(0,0,0); // 定义实体空间中的位置
        // Scale 1 gives unit-length axes, so the labels at 1.05 sit just past each end.
        axes.SetScaleFactor(1); // 给定缩放因子，用来生成三个坐标轴

        // create tubes around axes
        vtkTubeFilter axesTubes = new vtkTubeFilter(); //创建一个管
        axesTubes.SetInputConnection(axes.GetOutputPort()); // 把实体轴传递个管
        axesTubes.SetRadius(0.005); // 管的半径
        axesTubes.SetNumberOfSides(4); // 管的周边边的数目

        vtkPolyDataMapper axesMapper = new vtkPolyDataMapper();//把管与模型结合在一起
        axesMapper.SetInputConnection(axesTubes.GetOutputPort());// 将数据传递给mapper来产生图形原理

        Model.axesActor = new vtkActor();// 用来表示世界空间中的实体
        Model.axesActor.SetMapper(axesMapper);// 设置actor的mapper

		// create text associated with the x axes
		Model.xText = new vtkVectorText(); // 创建一个text actor, 用来显示.axis的标签
		Model.xText.SetText(ReadData.ds.columnLabels[0]); // 设置成x轴的标签
		vtkPolyDataMapper xTextMapper = new vtkPolyDataMapper(); //生成一个text对应的mapper
		xTextMapper.SetInputConnection(Model.xText.GetOutputPort()); // 把text传递给mapper来产生笔画压成的图形， 为了描直线
		Model.xActor = new vtkFollower(); // 指定actor, 该actor选中的模型能永远面对着摄像机
		Model.xActor.SetMapper(xTextMapper); // 用来产生文字笔画模型
		Model.xActor.SetScale(0.04, 0.04, 0.04); // 三个维度的text的缩放因子，因为三个维度的模型都是normalized
		Model.xActor.SetPosition(1.05, -0.05, -0.05); // 坐标中我们textual的位置
		Model.xActor.GetProperty().SetColor(1, 0, 0); // x轴为红色

		/*The Y axis label (repeating most of the code above)*/
		Model.yText = new vtkVectorText(); // 创建一个text actor, 用来显示.axis的标签
		Model.yText.SetText(ReadData.ds.columnLabels[1]); // 设置成y轴的标签
		vtkPolyDataMapper yTextMapper = new vtkPolyDataMapper(); //生成一个text对应的mapper
		yTextMapper.SetInputConnection(Model.yText.GetOutputPort()); // 把text传递给mapper来产生笔画压成的图形， 为了描直线
		Model.yActor = new vtkFollower(); // 指定actor, 该actor选中的模型能永远面对着摄像机
		Model.yActor.SetMapper(yTextMapper); // 用来产生文字笔画模型
		Model.yActor.SetScale(0.04,0.04,0.04); // 三个维度的text的缩放因子，因为三个维度的模型都是normalized
		Model.yActor.SetPosition(-0.05, 1.05, -0.05); // 坐标中我们textual的位置
		Model.yActor.GetProperty().SetColor(0.6, 0.6, 0); // y轴为黄色

		/* The Z axis label (repeating most of the code above)*/
		Model.zText = new vtkVectorText(); // 创建一个text actor, 用来显示.axis的标签
		// z轴标签为空
		Model.zText.SetText("");
		vtkPolyDataMapper zTextMapper = new vtkPolyDataMapper(); //生成一个text对应的mapper
		zTextMapper.SetInputConnection(Model.zText.GetOutputPort()); // 把text传递给mapper来产生笔画压成的图形， 为了描直线
		Model.zActor = new vtkFollower(); // 指定actor, 该actor选中的模型能永远面对着摄像机
		Model.zActor.SetMapper(zTextMapper); // 用来产生文字笔画模型
		Model.zActor.SetScale(0.04,0.04,0.04); // 三个维度的text的缩放因子，因为三个维度的模型都是normalized
		Model.zActor.SetPosition(-0.05, -0.05, 1.05); // 坐标中我们textual的位置
		Model.zActor.GetProperty().SetColor(0, 1, 0); // z轴为绿色
    }

    static private void createPointsXY()
    {
        int count = 0;
        // Adding 0.1 ten times gives 0.9999999999999999, so this loop runs 11 times (count 0 to
        // 10) and exactly fills the 11-entry arrays. Changing the step or the bound can overrun
        // them.
        for (double i = 0; i <= 1.0; i += 0.1) {
            vtkSphereSource s2 = new vtkSphereSource();
            s2.SetRadius(markerRadius);
            s2.SetCenter(i/Model.scaleXY, 0, 0);
            vtkPolyDataMapper sphereMapper2 = new vtkPolyDataMapper();
            sphereMapper2.SetInputConnection(s2.GetOutputPort());
            pointAlongX[count] = new vtkActor();
            pointAlongX[count].SetMapper(sphereMapper2);
            pointAlongX[count].GetProperty().SetColor(1, 1, 1);
            Model.ren.AddActor(pointAlongX[count]);
            count++;
        }
        count = 0;
        for (double i = 0; i <= 1.0; i += 0.1) {
            vtkSphereSource s2 = new vtkSphereSource();
            s2.SetRadius(markerRadius);
            s2.SetCenter(0, i/Model.scaleXY, 0);
            vtkPolyDataMapper sphereMapper2 = new vtkPolyDataMapper();
            sphereMapper2.SetInputConnection(s2.GetOutputPort());
            pointAlongY[count] = new vtkActor();
            pointAlongY[count].SetMapper(sphereMapper2);
            pointAlongY[count].GetProperty().SetColor(1, 1, 1);
            Model.ren.AddActor(pointAlongY[count]);
            count++;
        }
    }


    static private void createTextXY()
    {
        // Each label reads i*scaleXY/10 with one decimal, truncated rather than rounded: d = 1.25
        // prints "1.2". These xTextActor labels are placed beside the Y axis.
        for (int i=1; i<=10; i++) {
            double d = i*Model.scaleXY/10;
            int num = (int)d;
            int num2 = (int)((d-num)*10);
            String str = "" + num+"."+num2;
            vtkVectorText xText1 = new vtkVectorText();
            xText1.SetText(str);
            vtkPolyDataMapper xTextMapper1 = new vtkPolyDataMapper();
            xTextMapper1.SetInputConnection(xText1.GetOutputPort());
            xTextActor[i] = new vtkFollower();
            xTextActor[i].SetMapper(xTextMapper1);
            xTextActor[i].SetScale(0.02,0.02,0.02);
            xTextActor[i].SetPosition(-0.05, i*Model.scaleXY/10, -0.05);
            xTextActor[i].GetProperty().SetColor(1, 1, 1);

            Model.ren.AddActor(xTextActor[i]);
            xTextActor[i].SetCamera(Model.camera);
        }
        // The yTextActor labels carry the same values but are placed along the X axis.
        for (int i=1; i<=10; i++) {
            double d = i*Model.scaleXY/10;
            int num = (int)d;
            int num2 = (int)((d-num)*10);
            String str = "" + num+"."+num2;
            vtkVectorText xText1 = new vtkVectorText();
            xText1.SetText(str);
            vtkPolyDataMapper xTextMapper1 = new vtkPolyDataMapper();
            xTextMapper1.SetInputConnection(xText1.GetOutputPort());
            yTextActor[i] = new vtkFollower();
            yTextActor[i].SetMapper(xTextMapper1);
            yTextActor[i].SetScale(0.02,0.02,0.02);
            yTextActor[i].SetPosition(i*Model.scaleXY/10, -0.05, -0.05);
            yTextActor[i].GetProperty().SetColor(1, 1, 1);
            Model.ren.AddActor(yTextActor[i]);
            yTextActor[i].SetCamera(Model.camera);
        }
    }

    // update Z axis
    public void UpdateZAxis()
    {
        // Remove first, because addZTextAndPoint overwrites the array slots and actors left on the
        // renderer would lose their only reference here.
        removeZTextAndPoint();
        addZTextAndPoint();
    }

    // remove text and point along the Z axis
    public void removeZTextAndPoint()
    {
        // remove actors from Renderer; the slots are emptied so that add() shows only the ticks
        // that addZTextAndPoint makes next
        for (int i = 0; i < maxPointOnZ; i++) {
            Model.ren.RemoveActor(zTextActor[i]);
            Model.ren.RemoveActor(pointAlongZ[i]);
            zTextActor[i] = null;
            pointAlongZ[i] = null;
        }
    }

    // add text and point along the Z axis
    static public void addZTextAndPoint()
    {
        // Z ticks count stacked dots of diameter 2*dotRadius. With dotRadius 0.01, 50 dots fit in
        // the unit range, step is 50/10+1 = 6, and (int)(1/0.12) = 8 ticks are labelled 6, 12,
        // ..., 48.
        int numPointInRange = (int)Math.round(1.0/(2*Model.dotRadius));
        // The integer division plus one makes step*maxPointOnZ exceed numPointInRange, so
        // numPointOnZ stays below maxPointOnZ and every index fits the arrays.
        int step = numPointInRange/maxPointOnZ+1;
        // number of points to be displayed on Z axis
        int numPointOnZ = (int)(1.0/(step*2*Model.dotRadius));
        for (int i=1; i<=numPointOnZ; i++) {
            textAlongZ[i-1] = new vtkVectorText();
            textAlongZ[i-1].SetText(""+i*step);
            vtkPolyDataMapper xTextMapper1 = new vtkPolyDataMapper();
            xTextMapper1.SetInputConnection(textAlongZ[i-1].GetOutputPort());
            zTextActor[i-1] = new vtkFollower();
            zTextActor[i-1].SetMapper(xTextMapper1);
            zTextActor[i-1].SetScale(0.02,0.02,0.02);
            // Tick i sits at the height of i*step stacked dots, scaled by scaleXY.
            zTextActor[i-1].SetPosition(-0.05, -0.05, i*(step*2*Model.dotRadius)*Model.scaleXY);
            zTextActor[i-1].GetProperty().SetColor(1, 1, 1);
            Model.ren.AddActor(zTextActor[i-1]);
            zTextActor[i-1].SetCamera(Model.camera);
            vtkSphereSource s2 = new vtkSphereSource();
            s2.SetRadius(markerRadius);
            s2.SetCenter(0, 0, i*(step*2*Model.dotRadius)*Model.scaleXY);
            vtkPolyDataMapper sphereMapper2 = new vtkPolyDataMapper();
            sphereMapper2.SetInputConnection(s2.GetOutputPort());
            pointAlongZ[i-1] = new vtkActor();
            pointAlongZ[i-1].SetMapper(sphereMapper2);
            pointAlongZ[i-1].GetProperty().SetColor(1, 1, 1);
            Model.ren.AddActor(pointAlongZ[i-1]);
        }
    }
}
