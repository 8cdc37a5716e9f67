/*
 * Tracks which measure each color slot in Model.colorMeasure shows and routes add and remove
 * requests for those measures to DataPoints, Dotplots and Histogram. The four constants are the
 * values stored in slots, and -1 marks a free slot. updateAllActors removes and then re-adds the
 * actors for every occupied slot, leaving the slot assignments in place. getRGB and getPureRGB
 * turn a slot's GraphPanel color into 0–1 RGB components for VTK.
 */
package vtk.compare;

import graph.compare.GraphPanel;

import vtk.compare.dot.DotModel;
import vtk.compare.dot.Dotplots;
import vtk.compare.his.HisModel;
import vtk.compare.his.Histogram;

public class util {
    public static final int DOTPLOTS = 0;
    public static final int HISTOGRAM = 1;
    public static final int HISTOGRAMGROUND = 2;
    public static final int DATAPOINT = 3;

	/**
	 * Returns the lowest slot showing measure, or -1.
	 */
	public static int getColorUsed ( int measure ){
		// Scans slots in order and returns the first match; for example, with {-1, 3, 3, ...} a
		// lookup of DATAPOINT gives 1.
		for ( int i = 0; i < Model.colorMeasure.length; i ++ ) {
			if ( Model.colorMeasure[ i ] == measure )
				return i;
		}
		return -1;
	}

	/**
	 * Both render windows are redrawn so the dot plot and histogram stay in step.
	 */
	public static void updateVTK() {
		DotModel.renWin.repaint();
		DotModel.renWin.UpdateLight();

		HisModel.renWin.repaint();
		HisModel.renWin.UpdateLight();


	}

	public static void removeActors( int color ) {
		// A negative index means no slot, so there is nothing to remove.
		if ( color < 0 )
			return;

		int measure = Model.colorMeasure[color];
		if ( measure < 0 )
			return;

		if ( measure == util.DATAPOINT ) {
			DataPoints.remove();
		} else if ( measure == util.DOTPLOTS ) {
			Dotplots.remove();
		} else if ( measure == util.HISTOGRAM) {
			Histogram.remove();
		} else if ( measure == util.HISTOGRAMGROUND) {
			Histogram.removeGround();
		}

		// Frees the slot, so getColorUsed no longer reports it and draw can claim it again.
		Model.colorMeasure[color] = -1;
	}

	public static void updateAllActors() {
		removeAllActors();
		addAllActors();
	}

	public static void removeAllActors() {
		// Unlike removeActors, this keeps the slot values, so addAllActors can redraw the same
		// assignments afterwards.
		for ( int color = 0; color < Model.colorMeasure.length; color ++ ) {
			int measure = Model.colorMeasure[color];
			if ( measure < 0 )
				continue;
			if ( measure == util.DATAPOINT ) {
				DataPoints.remove();
			} else if ( measure == util.DOTPLOTS ) {
				Dotplots.remove();
			} else if ( measure == util.HISTOGRAM) {
				Histogram.remove();
			} else if ( measure == util.HISTOGRAMGROUND) {
				Histogram.removeGround();
			}
		}
	}

	public static void addAllActors() {
		// Slots are visited in index order, and each occupied slot triggers its measure's add
		// path.
		for ( int color = 0;  color < Model.colorMeasure.length; color ++ ) {
			int measure = Model.colorMeasure[color];
			if ( measure < 0 ) {
				continue;
			} else if ( measure == util.DATAPOINT ) {
				DataPoints.addDotDataPoints();
				DataPoints.addHisDataPoints();
			} else if ( measure == util.DOTPLOTS ) {
				Dotplots.add();
			} else if ( measure == util.HISTOGRAM ) {
				Histogram.add();
			} else if ( measure == util.HISTOGRAMGROUND ) {
				Histogram.addGround();
			}
		}
	}

	public static double[] getRGB( int measure, int color, int c ) {
		double alpha = 0;
		double[] ret = new double[3]; //R,G,B

		double temp[] = new double[3];
		temp[0] = GraphPanel.colorList[color].getRed()/255.0;
		temp[1] = GraphPanel.colorList[color].getGreen()/255.0;
		temp[2] = GraphPanel.colorList[color].getBlue()/255.0;

		// Blends each channel toward white by alpha: alpha 0 returns the color itself (red 128
		// gives about 0.502), and alpha 1 gives 1.0.
		ret[0] = (1.0 - temp[0])*alpha + temp[0];
		ret[1] = (1.0 - temp[1])*alpha + temp[1];
		ret[2] = (1.0 - temp[2])*alpha + temp[2];
		return ret;
	}


	public static double[] getPureRGB( int measure, int color ) {
		double alpha = 0;
		double[] ret = new double[3]; //R,G,B

		alpha *= 0.8;

		double temp[] = new double[3];
		temp[0] = GraphPanel.colorList[color].getRed()/255.0;
		temp[1] = GraphPanel.colorList[color].getGreen()/255.0;
		temp[2] = GraphPanel.colorList[color].getBlue()/255.0;

		// Same blend toward white as getRGB, applied after alpha is scaled by 0.8.
		ret[0] = (1.0 - temp[0])*alpha + temp[0];
		ret[1] = (1.0 - temp[1])*alpha + temp[1];
		ret[2] = (1.0 - temp[2])*alpha + temp[2];
		return ret;
	}

}
