/*
 * Builds the reference frame of the dot view. It makes three tube axes with colored end labels,
 * white sphere markers and numeric tick labels along x and y, and a set of z ticks that can be
 * rebuilt. All drawing goes through DotModel's static renderer and camera, so DotModel must set
 * both before it constructs Axes, and DotModel itself adds the axis actors that createAxes makes.
 * UpdateAxesLabels follows the variable combos, and UpdateZAxis rebuilds the z ticks after
 * Model.windowSize changes.
 */
package vtk.compare.dot;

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
	 * Sizes textAlongZ and pointAlongZ when the class loads, so raising it later does not grow
	 * those arrays; addZTextAndPoint also divides by it to choose the tick step.
	 */
	public static int maxPointOnZ=10;

	/**
	 * Radius of every sphere marker on all three axes.
	 */
	private double markerRadius=0.007;
	/**
	 * Only slots 1 to 10 are filled, by createTextXY; slot 0 stays null.
	 */
	public static vtkFollower[] xTextActor=new vtkFollower[1000];
	public static vtkFollower[] yTextActor=new vtkFollower[1000];
	/**
	 * Filled from slot 0 by addZTextAndPoint, and removeZTextAndPoint takes only the first
	 * maxPointOnZ slots out of the renderer.
	 */
	public static vtkFollower[] zTextActor=new vtkFollower[1000];
	public static vtkVectorText[] textAlongZ=new vtkVectorText[maxPointOnZ];	
	public static vtkActor[] pointAlongZ=new vtkActor[maxPointOnZ];

	/**
	 * createAxes only fills DotModel's axis and label fields, while the other three steps add
	 * their actors straight to DotModel.ren and tie the labels to DotModel.camera.
	 */
	public Axes()
	{
    	createAxes();
    	createPointsXY();
    	createTextXY();
    	addZTextAndPoint();
	}
	
	public void UpdateAxesLabels()
	{
		// Assumes both combos have a selection, since getSelectedIndex gives -1 when none is; the
		// combo index is used directly as the column in ReadData.ds.columnLabels.
		int selectedVarX=GraphPanel.varIndexXCombo.getSelectedIndex();
		int selectedVarY=GraphPanel.varIndexYCombo.getSelectedIndex();
		// Changing the vtkVectorText source is enough, because the mapper and follower built in
		// createAxes draw whatever text it holds at the next render.
		DotModel.xText.SetText(ReadData.ds.columnLabels[selectedVarX]);
		DotModel.yText.SetText(ReadData.ds.columnLabels[selectedVarY]);
	}

	// Create an actor to represent the coordinate system axes, plus the axis labels.
	private void createAxes ()
	{
		// Unit axes from the origin, thickened into four-sided tubes; the labels below sit at
		// 1.05, just past each axis end.
		vtkAxes DotAxes = new vtkAxes();
		DotAxes.SetOrigin(0.0,0.0,0.0);
		DotAxes.SetScaleFactor(1.0);
		vtkTubeFilter axesTubes = new vtkTubeFilter();
		axesTubes.SetInputConnection(DotAxes.GetOutputPort());
		axesTubes.SetRadius(0.005); // radius of cylinder representing vectors
		axesTubes.SetNumberOfSides(4);
		vtkPolyDataMapper axesMapper = new vtkPolyDataMapper();
		axesMapper.SetInputConnection(axesTubes.GetOutputPort());
		DotModel.axesActor = new vtkActor();
		DotModel.axesActor.SetMapper(axesMapper);
		DotModel.xText = new vtkVectorText();
		// Starts with columns 0 and 1 until UpdateAxesLabels applies the combo choices; the three
		// label followers get their camera later, in the DotModel constructor.
		DotModel.xText.SetText(ReadData.ds.columnLabels[0]);
		vtkPolyDataMapper xTextMapper = new vtkPolyDataMapper();
		xTextMapper.SetInputConnection(DotModel.xText.GetOutputPort());
		DotModel.xTextActor = new vtkFollower();
		DotModel.xTextActor.SetMapper(xTextMapper);
		DotModel.xTextActor.SetScale(0.04,0.04,0.04);
		DotModel.xTextActor.SetPosition(1.05,-0.05,-0.05);
		DotModel.xTextActor.GetProperty().SetColor(1,0,0);		
		
		DotModel.yText = new vtkVectorText();
		DotModel.yText.SetText(ReadData.ds.columnLabels[1]);
		vtkPolyDataMapper yTextMapper = new vtkPolyDataMapper();
		yTextMapper.SetInputConnection(DotModel.yText.GetOutputPort());
		DotModel.yTextActor = new vtkFollower();
		DotModel.yTextActor.SetMapper(yTextMapper);
		DotModel.yTextActor.SetScale(0.04,0.04,0.04);
		DotModel.yTextActor.SetPosition(-0.05,1.05,-0.05);
		DotModel.yTextActor.GetProperty().SetColor(0.6,0.6,0);
		
		DotModel.zText = new vtkVectorText();
		DotModel.zText.SetText("Z");
		vtkPolyDataMapper zTextMapper = new vtkPolyDataMapper();
		zTextMapper.SetInputConnection(DotModel.zText.GetOutputPort());
		DotModel.zTextActor = new vtkFollower();
		DotModel.zTextActor.SetMapper(zTextMapper);
		DotModel.zTextActor.SetScale(0.04,0.04,0.04);
		DotModel.zTextActor.SetPosition(-0.05,-0.05,1.05);
		DotModel.zTextActor.GetProperty().SetColor(0,1,0);				
	}

	// create points on x axis every 0.1 units
	private void createPointsXY()
	{
		// Ten additions of 0.1 sum to 0.9999999999999999, which still passes the bound, so each
		// loop draws eleven markers, centred at i/scaleXY for i from 0 to about 1.
		for(double i=0;i<=1.0;i=i+0.1)
		{
			vtkSphereSource aSphere = new vtkSphereSource();
			aSphere.SetRadius(markerRadius);
			aSphere.SetCenter(i/DotModel.scaleXY,0,0);
			vtkPolyDataMapper aSphereMapper = new vtkPolyDataMapper();
			aSphereMapper.SetInputConnection(aSphere.GetOutputPort());
			vtkActor aSphereActor = new vtkActor();
			aSphereActor.SetMapper(aSphereMapper);
			aSphereActor.GetProperty().SetColor(1, 1, 1);
    
			DotModel.ren.AddActor(aSphereActor);
		}
		
		// create points on y axis every 0.1 units
		for(double i=0;i<=1.0;i=i+0.1)
		{
			vtkSphereSource aSphere = new vtkSphereSource();
			aSphere.SetRadius(markerRadius);
			aSphere.SetCenter(0,i/DotModel.scaleXY,0);
			vtkPolyDataMapper aSphereMapper = new vtkPolyDataMapper();
			aSphereMapper.SetInputConnection(aSphere.GetOutputPort());
			vtkActor aSphereActor = new vtkActor();
			aSphereActor.SetMapper(aSphereMapper);
			aSphereActor.GetProperty().SetColor(1, 1, 1);
			DotModel.ren.AddActor(aSphereActor);
		}
	}
	
	// Create text along x and y axes every 0.1 unit
	private void createTextXY()
	{		
		// The label is the integer part, a dot and the first decimal digit, truncated rather than
		// rounded: with scaleXY 1, i=5 gives "0.5" and i=10 gives "1.0".
		for(int i=1;i<=10;i++)
		{			
			double value=i*DotModel.scaleXY/10;
			int intValue=(int)value;
			int subIntValue=(int)(10*(value-(double)(intValue)));
			String strValue=intValue+"."+subIntValue;
			vtkVectorText textAxis=new vtkVectorText();
			textAxis.SetText(strValue);
			vtkPolyDataMapper tAxisMapper=new vtkPolyDataMapper();
			tAxisMapper.SetInputConnection(textAxis.GetOutputPort());
			xTextActor[i] = new vtkFollower();
			xTextActor[i].SetMapper(tAxisMapper);
			xTextActor[i].SetScale(0.02, 0.02, 0.02);
			// xTextActor labels are placed along the y axis and yTextActor labels along the x
			// axis, each offset 0.05 from its axis.
			xTextActor[i].SetPosition(-.05,(i*DotModel.scaleXY)/10,-.05);
			xTextActor[i].GetProperty().SetColor(1,1,1);
			DotModel.ren.AddActor(xTextActor[i]);
			// Makes the label turn to face the shared camera as the view rotates.
			xTextActor[i].SetCamera(DotModel.camera);
		}
		
		for(int i=1;i<=10;i++)
		{
			double value=i*DotModel.scaleXY/10;
			int intValue=(int)value;
			int subIntValue=(int)(10*(value-(double)(intValue)));
			String strValue=intValue+"."+subIntValue;
			vtkVectorText textAxis=new vtkVectorText();
			textAxis.SetText(strValue);
			vtkPolyDataMapper tAxisMapper=new vtkPolyDataMapper();
			tAxisMapper.SetInputConnection(textAxis.GetOutputPort());
			yTextActor[i] = new vtkFollower();
			yTextActor[i].SetMapper(tAxisMapper);
			yTextActor[i].SetScale(0.02, 0.02, 0.02);
			yTextActor[i].SetPosition((i*DotModel.scaleXY)/10,-.05,-.05);
			yTextActor[i].GetProperty().SetColor(1,1,1);
			DotModel.ren.AddActor(yTextActor[i]);
			yTextActor[i].SetCamera(DotModel.camera);
		}
	}
	
	public void UpdateZAxis()
	{		
		// Removing first keeps earlier ticks from piling up in the renderer; slots beyond the new
		// count keep their old actors, but those actors are no longer drawn.
		removeZTextAndPoint();
		addZTextAndPoint();		
	}
	
	public void removeZTextAndPoint()
	{
		// Goes over every slot, not just those filled by the last addZTextAndPoint call.
		for(int i=0;i<maxPointOnZ;i++)
		{
			DotModel.ren.RemoveActor(zTextActor[i]);
			DotModel.ren.RemoveActor(pointAlongZ[i]);
		}		
	}
	
	public void addZTextAndPoint()
	{
		// normally, maxPointOnZ=10, and the actor is placed at every tenth marker
		// if there is < 10 selection on Z axis, then the Z actor is replaced at
		// smaller increment
		int numPointInRange=(int)Math.round(1.0/(Model.windowSize));
		// Integer division makes the step 1 for fewer than 10 windows and larger once there are
		// more. For windowSize 0.2 there are 5 windows, so the step is 1 and numPointOnZ is
		// (int)(1/0.2)=5, giving labels 1 to 5. For 0.05 there are 20 windows, so the step is 3
		// and numPointOnZ is (int)(1/0.15)=6, giving labels 3, 6 … 18.
		int step=numPointInRange/Axes.maxPointOnZ+1;
		int numPointOnZ=(int)(1.0/(step*Model.windowSize));
		
		for(int i=1;i<=numPointOnZ;i++)
		{						
			textAlongZ[i-1]=new vtkVectorText();
			// Each label counts windows (i*step), not a coordinate.
			textAlongZ[i-1].SetText(""+i*step);
			vtkPolyDataMapper tAxisMapperZ=new vtkPolyDataMapper();
			tAxisMapperZ.SetInputConnection(textAlongZ[i-1].GetOutputPort());
			zTextActor[i-1] = new vtkFollower();
			zTextActor[i-1].SetMapper(tAxisMapperZ);
			zTextActor[i-1].SetScale(0.02, 0.02, 0.02);
			// Tick i sits at z = i*step*windowSize, scaled by scaleXY, so the ticks run from the
			// origin toward z = 1.
			zTextActor[i-1].SetPosition(-.05,-.05,(i*(step*Model.windowSize)*Model.scaleXY));
			zTextActor[i-1].GetProperty().SetColor(1,1,1);
			DotModel.ren.AddActor(zTextActor[i-1]);
			zTextActor[i-1].SetCamera(DotModel.camera);
				
			vtkSphereSource aSphereZ = new vtkSphereSource();
			aSphereZ.SetRadius(markerRadius);
			aSphereZ.SetCenter(0,0,i*(step*Model.windowSize)*DotModel.scaleXY);
			vtkPolyDataMapper aSphereMapperZ = new vtkPolyDataMapper();
			aSphereMapperZ.SetInputConnection(aSphereZ.GetOutputPort());
			pointAlongZ[i-1] = new vtkActor();
			pointAlongZ[i-1].SetMapper(aSphereMapperZ);
			pointAlongZ[i-1].GetProperty().SetColor(1, 1, 1);    
			DotModel.ren.AddActor(pointAlongZ[i-1]);
		}							
	}
}
