package vtk.dot;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.util.CheckBox;

import vtk.vtkActor;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;

// data point displays on Renderer

public class DataPoints
{
    // remove data from Renderer
    static public void remove()
    {
        // Covers every point index, so dataPointActors must hold at least nPts entries.
        for (int i = 0; i < ReadData.ds.nPts; i++) {
            Model.ren.RemoveActor(Model.dataPointActors[i]);
        }
    }

    // add data on Renderer
    static public void add()
    {
        if (!CheckBox.isDataPointsSelected) { // if checkbox of data points in display menu is not selected, then data points are not added
            return;
        }
        int selectedVarX = DotPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = DotPanel.varIndexYCombo.getSelectedIndex();
        // create each data as a sphere, with the position calculate from the data value
        for (int i = 0; i < ReadData.ds.nPts; i++) {
            // A point missing either selected value is skipped and gets no sphere.
            if (Double.isNaN(ReadData.ds.data[selectedVarX][i]) || Double.isNaN(ReadData.ds.data[selectedVarY][i])) { // if one of the given values is missing
                continue;
            }
            vtkSphereSource s = new vtkSphereSource();
            s.SetRadius(Model.dataRadius);
            // Coordinates are divided by scaleXY and laid flat at z = 0, the base the Z axis
            // counts up from.
            s.SetCenter(ReadData.ds.data[selectedVarX][i]/Model.scaleXY, ReadData.ds.data[selectedVarY][i]/Model.scaleXY, 0);
            vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
            sphereMapper.SetInputConnection(s.GetOutputPort());
            Model.dataPointActors[i] = new vtkActor();
            Model.dataPointActors[i].SetMapper(sphereMapper);
            Model.dataPointActors[i].GetProperty().SetColor(0, 0, 0);

            // Add the actor to the scene
            Model.ren.AddActor(Model.dataPointActors[i]);
        }
    }
}
