/*
 * Shows bold white MSE text labels in the lower-left of the histogram and dot-plot renderers. A
 * third "His/Dots" label in the dot-plot renderer shows the truncated ratio of the two integrated
 * MSE values. Each create method builds a fresh label from the current MSE and then rebuilds the
 * ratio label, and each remove method also removes the ratio label. The ratio label is added, and
 * a VTK redraw requested, only while both DOTPLOTS and HISTOGRAM hold a color slot.
 */
package vtk.compare;

import graph.util.NumberFormat;

import vtk.compare.dot.DotModel;
import vtk.compare.dot.Dotplots;
import vtk.compare.his.HisData;
import vtk.compare.his.HisModel;
import vtk.vtkTextActor;
import vtk.vtkTextProperty;

public class LegendMSE {
	/**
	 * Kept as static references so the remove methods can detach the same actors that were added.
	 */
	public static vtkTextActor textHisActor = null;
	public static vtkTextActor textDotActor = null;

	public static vtkTextActor textHisDotActor = null;

	public static void removeHisLegend() {
		HisModel.ren.RemoveActor( textHisActor );
		removeHisDotLegend();
	}

	public static void removeDotLegend() {
		DotModel.ren.RemoveActor( textDotActor );
		removeHisDotLegend();
	}

	public static void removeHisDotLegend() {
		DotModel.ren.RemoveActor( textHisDotActor );
	}

	public static void createHisLegend() {
		{
			textHisActor = new vtkTextActor();

			// Pixel offset from the lower-left corner of the viewport.
			textHisActor.SetDisplayPosition(3, 5);

			//Use paired coordinates to set the box size.
			textHisActor.SetInput( "MSE: " + NumberFormat.format5( HisData.computeIntergratedMSE() ) );
			// Position2 in normalized viewport units, 0.2 by 0.1, sizes the text box to 20% of the
			// width and 10% of the height.
			textHisActor.GetPosition2Coordinate().SetCoordinateSystemToNormalizedViewport();
			textHisActor.GetPosition2Coordinate().SetValue(0.2, 0.1);

			vtkTextProperty tprop = textHisActor.GetTextProperty();
			tprop.SetFontSize(16);
			tprop.SetFontFamilyToArial();
			tprop.SetJustificationToLeft();
			tprop.BoldOn();
			tprop.ShadowOn();
			tprop.SetColor(1, 1, 1);  // White

			HisModel.ren.AddActor2D( textHisActor );

			// Any new MSE value changes the ratio, so the ratio label is rebuilt as well.
			createDotHisLegend();
		}
	}

	public static void createDotLegend() {
		{
			textDotActor = new vtkTextActor();

			textDotActor.SetDisplayPosition(5, 5);

			//Use paired coordinates to set the box size.
			textDotActor.SetInput( "MSE: " + NumberFormat.format5( Dotplots.dotData.computeIntergratedMSE() ) );
			textDotActor.GetPosition2Coordinate().SetCoordinateSystemToNormalizedViewport();
			textDotActor.GetPosition2Coordinate().SetValue(0.2, 0.1);

			vtkTextProperty tprop = textDotActor.GetTextProperty();
			tprop.SetFontSize(16);
			tprop.SetFontFamilyToArial();
			tprop.SetJustificationToLeft();
			tprop.BoldOn();
			tprop.ShadowOn();
			tprop.SetColor(1, 1, 1);  // White

			DotModel.ren.AddActor2D( textDotActor );

			createDotHisLegend();
		}
	}

	public static void createDotHisLegend() {
		// The old actor is removed before its reference is replaced; otherwise it would stay in
		// the renderer with nothing left to reach it.
		removeHisDotLegend();
		textHisDotActor = new vtkTextActor();
		if ( util.getColorUsed( util.DOTPLOTS ) >= 0 && util.getColorUsed( util.HISTOGRAM ) >= 0 ) {
			textHisDotActor.SetDisplayPosition(150, 5);

			//Use paired coordinates to set the box size.
			int dif = (int) (HisData.computeIntergratedMSE()/ Dotplots.dotData.computeIntergratedMSE() );
			textHisDotActor.SetInput( "His/Dots: " + dif );
			textHisDotActor.GetPosition2Coordinate().SetCoordinateSystemToNormalizedViewport();
			textHisDotActor.GetPosition2Coordinate().SetValue(0.2, 0.1);

			vtkTextProperty tprop = textHisDotActor.GetTextProperty();
			tprop.SetFontSize(16);
			tprop.SetFontFamilyToArial();
			tprop.SetJustificationToLeft();
			tprop.BoldOn();
			tprop.ShadowOn();
			tprop.SetColor(1, 1, 1);  // White

			DotModel.ren.AddActor2D( textHisDotActor );
			util.updateVTK();
		}
	}

}
