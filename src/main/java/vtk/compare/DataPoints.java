/*
 * Draws each point of the loaded file as a small sphere at (X value, Y value, 0) in both the
 * dot-plot and histogram VTK renderers, using the variables chosen in GraphPanel's X and Y combos.
 * draw gives a color slot in Model.colorMeasure to DATAPOINT, first clearing whatever measure that
 * slot held. It does nothing if some slot already shows points. Sphere color comes from the lowest
 * slot marked DATAPOINT, and actors are stored by point index in DotModel and HisModel so remove
 * can detach them.
 */
package vtk.compare;

import dataReader.ReadData;

import graph.compare.GraphPanel;

import vtk.compare.dot.DotModel;
import vtk.compare.his.HisModel;
import vtk.vtkActor;
import vtk.vtkPolyDataMapper;
import vtk.vtkSphereSource;

public class DataPoints {

	/**
	 * Sphere radius in scene units, used for both plots.
	 */
	private static double radius = 0.015;

	// Add data points to dot plot and histogram
	public static void draw( int color ) {

		// Only one slot may show data points at a time, so a second request is ignored.
		if ( util.getColorUsed ( util.DATAPOINT ) >= 0 )
			return;

		// removeActors takes down the slot's old measure and resets it to -1 before the slot is
		// reassigned.
		if ( Model.colorMeasure[color] >= 0 )
            util.removeActors( color );
		// Must be set before the add calls, because they find their color through
		// getColorUsed(DATAPOINT).
		Model.colorMeasure[color] = util.DATAPOINT;

		//Add to dot plot and histogram
		addDotDataPoints();
		addHisDataPoints();
	}

	public static void remove() {
		// Walks the same index range that the add methods fill.
		for ( int i = 0; i < ReadData.ds.nPtsInFile; i ++ ) {
			DotModel.ren.RemoveActor( DotModel.dataPointActors[i] );
			HisModel.ren.RemoveActor( HisModel.dataPointActors[i] );
        }
	}

	public static void addDotDataPoints() {
		int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
		int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();

		for ( int i = 0; i < ReadData.ds.nPtsInFile; i++ ) {
			// A point with NaN in either selected variable gets no sphere, and its actor entry is
			// left untouched.
			if ( ! Double.isNaN( ReadData.ds.data[selectedVarX][ i ] ) && ! Double.isNaN( ReadData.ds.data[selectedVarY][ i ] ) ) {
				vtkSphereSource sphere = new vtkSphereSource();
				sphere.SetRadius( radius );

				sphere.SetCenter( ReadData.ds.data[selectedVarX][ i ], ReadData.ds.data[selectedVarY][ i ], 0.0 );
				vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
				sphereMapper.SetInputConnection( sphere.GetOutputPort() );

				DotModel.dataPointActors[ i ] = new vtkActor();
				DotModel.dataPointActors[ i ].SetMapper( sphereMapper );
				double rgb[];
				rgb = util.getPureRGB( util.DATAPOINT, util.getColorUsed ( util.DATAPOINT ) );
				DotModel.dataPointActors[ i ].GetProperty().SetColor( rgb[0], rgb[1], rgb[2] );

				DotModel.ren.AddActor( DotModel.dataPointActors[ i ] );
			}
		}
	}

	public static void addHisDataPoints() {
		int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
		int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();

		// Same construction as addDotDataPoints, but the actors go to the histogram renderer and
		// HisModel's array.
		for ( int i = 0; i < ReadData.ds.nPtsInFile; i++ ) {
			if ( ! Double.isNaN( ReadData.ds.data[selectedVarX][ i ] ) && ! Double.isNaN( ReadData.ds.data[selectedVarY][ i ] ) ) {
				vtkSphereSource sphere = new vtkSphereSource();
				sphere.SetRadius( radius );

				sphere.SetCenter( ReadData.ds.data[selectedVarX][ i ], ReadData.ds.data[selectedVarY][ i ], 0.0 );
				vtkPolyDataMapper sphereMapper = new vtkPolyDataMapper();
				sphereMapper.SetInputConnection( sphere.GetOutputPort() );

				HisModel.dataPointActors[ i ] = new vtkActor();
				HisModel.dataPointActors[ i ].SetMapper( sphereMapper );
				double rgb[];
				rgb = util.getPureRGB( util.DATAPOINT, util.getColorUsed ( util.DATAPOINT ) );
				HisModel.dataPointActors[ i ].GetProperty().SetColor( rgb[0], rgb[1], rgb[2] );

				HisModel.ren.AddActor( HisModel.dataPointActors[ i ] );
			}
		}
	}
}
