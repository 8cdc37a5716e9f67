package graph.dot.classModel;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.dot.classes.classPanel;
import graph.dot.util.TableViewModel;

import java.awt.Color;

public class util
{
	public final static int DOTPLOTS = 0;
	public final static int DATAPOINT = 1;

	public static void updateVTK()
	{
		classModel.renWin.repaint();
		classModel.renWin.UpdateLight();
	}

	public static void removeActors(int color)
	{
		// A negative color leaves every actor in place.
		if (color < 0)	return;

		classDataPoints.remove();
		classDotplots.remove();
	}

	// get the class id of com's point which is in class range
	public static int getClassValue(int com)
	{
		// Rows 0 to 2 of the table hold each class's lower bound in column 1 and upper bound in
		// column 2.
		double lower0 = Double.valueOf(TableViewModel.data[0][1].toString()).doubleValue();
		double upper0 = Double.valueOf(TableViewModel.data[0][2].toString()).doubleValue();

		double lower1 = Double.valueOf(TableViewModel.data[1][1].toString()).doubleValue();
		double upper1 = Double.valueOf(TableViewModel.data[1][2].toString()).doubleValue();

		double lower2 = Double.valueOf(TableViewModel.data[2][1].toString()).doubleValue();
		double upper2 = Double.valueOf(TableViewModel.data[2][2].toString()).doubleValue();

		int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
		double d;

		d = Double.parseDouble(ReadData.ds.rawData[com][selectedVarX]);
		// Ranges are half open, [lower, upper), and the first match wins where ranges overlap.
		if ( lower0 <= d && d < upper0) return 0;
		if ( lower1 <= d && d < upper1) return 1;
		if ( lower2 <= d && d < upper2) return 2;
		// A value outside every range, NaN included, is put in class 2.
		return 2;
	}

	// color of com's point, taken from its class in the table
	public static double[] getRGB(int com)
	{
		int cls = getClassValue(com);
		// Column 3 of the class's table row holds its Color.
		Color color = (Color) TableViewModel.data[cls][3];
		double[] rgb = new double[3];
		rgb[0] = color.getRed() / 255.0;
		rgb[1] = color.getGreen() / 255.0;
		rgb[2] = color.getBlue() / 255.0;

		return rgb;
	}

	public static double[] getPureRGB(int color)
	{
		double saturation = 0;
		double[] rgb = new double[3];

		saturation *= 0.8;

		// blend the listed color towards white by the saturation
		double[] temp = new double[3];
		temp[0] = DotPanel.colorList[color].getRed() / 255.0;
		temp[1] = DotPanel.colorList[color].getGreen() / 255.0;
		temp[2] = DotPanel.colorList[color].getBlue() / 255.0;
		// Each channel moves toward 1 by the saturation: 0.4 with saturation 0.5 gives 0.7.
		rgb[0] = (1-temp[0]) * saturation + temp[0];
                rgb[1] = (1-temp[1]) * saturation + temp[1];
                rgb[2] = (1-temp[2]) * saturation + temp[2];

		return rgb;
	}
}
