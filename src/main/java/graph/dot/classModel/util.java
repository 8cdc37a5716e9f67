/*
 * Shared helpers for the class view: refreshing the VTK panel, removing actors, coloring each
 * point from the class range table, and counting and probability tables over columns 0 to 5 of
 * rawData. Column 0 is split by fixed thresholds, column 1 by the range 5 to 10, and columns 2 to
 * 5 into three equal-width bins between their min and max. The count methods feed the P_ methods,
 * which build class priors and Laplace-smoothed conditional tables, while getMean and
 * getPredictedVal turn class weights back into a value from bin midpoints.
 */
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

	/**
	 * Repaints the render panel and calls its UpdateLight.
	 */
	public static void updateVTK()
	{
		classModel.renWin.repaint();
		classModel.renWin.UpdateLight();
	}

	public static void removeActors(int color)
	{
		// A negative argument returns at once and leaves every actor in place; any other value
		// removes both the data point actors and the dot actors.
		if (color < 0)	return;

		classDataPoints.remove();
		classDotplots.remove();
	}

	// get the class id of com's point which is in class range
	public static int getClassValue(int com)
	{
		// The class ranges are reread from rows 0 to 2 of the table on every call, with columns 1
		// and 2 holding the lower and upper bounds as text, so table edits take effect on the next
		// color lookup.
		double lower0 = Double.valueOf(TableViewModel.data[0][1].toString()).doubleValue();
		double upper0 = Double.valueOf(TableViewModel.data[0][2].toString()).doubleValue();

		double lower1 = Double.valueOf(TableViewModel.data[1][1].toString()).doubleValue();
		double upper1 = Double.valueOf(TableViewModel.data[1][2].toString()).doubleValue();

		double lower2 = Double.valueOf(TableViewModel.data[2][1].toString()).doubleValue();
		double upper2 = Double.valueOf(TableViewModel.data[2][2].toString()).doubleValue();

		int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
		double d;

		d = Double.parseDouble(ReadData.ds.rawData[com][selectedVarX]);
		// Ranges are half-open and checked in order, so the first match wins, and a value in no
		// range falls to class 2. With ranges [0,10), [10,20) and [20,30), the value 10 gives 1
		// and 30 gives 2.
		if ( lower0 <= d && d < upper0) return 0;
		if ( lower1 <= d && d < upper1) return 1;
		if ( lower2 <= d && d < upper2) return 2;
		return 2;
	}

	// color of com's point, taken from its class in the table
	public static double[] getRGB(int com)
	{
		int cls = getClassValue(com);
		// Column 3 of the class's row must hold a java.awt.Color; its channels are scaled from
		// 0-255 to 0-1.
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
		rgb[0] = (1-temp[0]) * saturation + temp[0];
                rgb[1] = (1-temp[1]) * saturation + temp[1];
                rgb[2] = (1-temp[2]) * saturation + temp[2];

		return rgb;
	}

	public static double[] P_WaterFeb2009 = new double[2]; 

	/**
	 * Scans rows 0 to nPts-1 of column var, parsing each as a double. Starting at
	 * -Double.MAX_VALUE means any parsed value replaces the start, and with no rows that start
	 * value is returned. Non-numeric text throws NumberFormatException.
	 */
	public static double getMax(int var)
	{
		double max = -Double.MAX_VALUE, d = 0;
		for (int com = 0; com < ReadData.ds.nPts; com++)
		{
			d = Double.parseDouble(ReadData.ds.rawData[com][var]);
			if (max < d)
				max = d;
		}
		return max;
	}

	public static double getMin(int var)
	{
		// Mirror of getMax, starting from Double.MAX_VALUE.
		double min = Double.MAX_VALUE, d = 0;
		for (int com = 0; com < ReadData.ds.nPts; com++)
		{
			d = Double.parseDouble(ReadData.ds.rawData[com][var]);
			if (min > d)
				min = d;
		}
		return min;
	}

	// 0 year: <2002; 1 year: 2002-2005; 2 year: >2005
	public static int getYearClass(int com)
	{
		// The column must parse as an int; text such as 2003.5 throws NumberFormatException.
		int v = Integer.parseInt(ReadData.ds.rawData[com][0]);
		if ( v < 2002) 
			return 0;
		else if (2002 <= v && v <= 2005)
			return 1;
		else
			return 2;
	}

	// months 5-10: class 1; other months: class 0
	public static int getMonthClass(int com)
	{
		int v = Integer.parseInt(ReadData.ds.rawData[com][1]);
		if ( v >= 5 && v <= 10)
			return 1;
		else
			return 0;
	}

	public static int getElecClass(int com)
	{
		// Splits column 2 into three equal-width bins, scanning all points for min and max on
		// every call. With min 0 and max 90 the cut points are 30 and 60, so 29.9 gives 0, 30
		// gives 1, and 60 and 90 give 2. Values below min, and every value when max equals min,
		// land in 2.
		double max = getMax(2);
		double min = getMin(2);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		double v = Double.parseDouble(ReadData.ds.rawData[com][2]);
		if (min <= v && v < avr1)
			return 0;
		else if (avr1 <= v && v < avr2)
			return 1;
		else
			return 2;
	}

	public static int getTempClass(int com)
	{
		// Same binning as getElecClass, applied to column 3.
		double max = getMax(3);
		double min = getMin(3);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		double v = Double.parseDouble(ReadData.ds.rawData[com][3]);
		if (min <= v && v < avr1)
			return 0;
		else if (avr1 <= v && v < avr2)
			return 1;
		else
			return 2;
	}

	public static int getGasClass(int com)
	{
		// Same binning as getElecClass, applied to column 4.
		double max = getMax(4);
		double min = getMin(4);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		double v = Double.parseDouble(ReadData.ds.rawData[com][4]);
		if (min <= v && v < avr1)
			return 0;
		else if (avr1 <= v && v < avr2)
			return 1;
		else
			return 2;
	}

	public static int getWaterClass(int com)
	{
		// Same binning as getElecClass, applied to column 5.
		double max = getMax(5);
		double min = getMin(5);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		double v = Double.parseDouble(ReadData.ds.rawData[com][5]);
		if (min <= v && v < avr1)
			return 0;
		else if (avr1 <= v && v < avr2)
			return 1;
		else
			return 2;
	}

	// get count
	public static int[] getYearCount()
	{
		int[] count = new int[3];

		// Counts use the same rule as getYearClass over rows 0 to nPtsInFile-1; each index of the
		// result is a class.
		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			int v = Integer.parseInt(ReadData.ds.rawData[com][0]);
			if ( v < 2002) 
				count[0]++;
			else if (2002 <= v && v <= 2005)
				count[1]++;
			else
				count[2]++;
		}

		return count;
	}

	public static int[] getMonthCount()
	{
		int[] count = new int[2];

		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			int v = Integer.parseInt(ReadData.ds.rawData[com][1]);
			if ( v >= 5 && v <= 10)
				count[1]++;
			else
				count[0]++;
		}

		return count;
	}

	public static int[] getElecCount()
	{
		int[] count = new int[3];
		// Bins match getElecClass, but min and max are computed once for the whole count. The rows
		// run to nPtsInFile-1, while the bounds come from the first nPts rows.
		double max = getMax(2);
		double min = getMin(2);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			double v = Double.parseDouble(ReadData.ds.rawData[com][2]);
			if (min <= v && v < avr1)
				count[0]++;
			else if (avr1 <= v && v < avr2)
				count[1]++;
			else
				count[2]++;
		}

		return count;
	}

	public static int[] getTempCount()
	{
		int[] count = new int[3];
		double max = getMax(3);
		double min = getMin(3);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			double v = Double.parseDouble(ReadData.ds.rawData[com][3]);
			if (min <= v && v < avr1)
				count[0]++;
			else if (avr1 <= v && v < avr2)
				count[1]++;
			else
				count[2]++;
		}

		return count;
	}

	public static int[] getGasCount()
	{
		int[] count = new int[3];
		double max = getMax(4);
		double min = getMin(4);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			double v = Double.parseDouble(ReadData.ds.rawData[com][4]);
			if (min <= v && v < avr1)
				count[0]++;
			else if (avr1 <= v && v < avr2)
				count[1]++;
			else
				count[2]++;
		}

		return count;
	}

	public static int[] getWaterCount()
	{
		int[] count = new int[3];
		double max = getMax(5);
		double min = getMin(5);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		for (int com = 0; com < ReadData.ds.nPtsInFile; com++)
		{
			double v = Double.parseDouble(ReadData.ds.rawData[com][5]);
			if (min <= v && v < avr1)
				count[0]++;
			else if (avr1 <= v && v < avr2)
				count[1]++;
			else
				count[2]++;
		}

		return count;
	}

	public static void printCounts()
	{
		System.out.println("");
		// Each printed entry calls its count method again, so every method runs once per printed
		// value.
		System.out.println("Year count: " + getYearCount()[0] + "  " + getYearCount()[1] + "  " + getYearCount()[2] );
		System.out.println("Month count: " + getMonthCount()[0] + "  " + getMonthCount()[1]);
		System.out.println("Elec count: " + getElecCount()[0] + "  " + getElecCount()[1] + "  " + getElecCount()[2]);
		System.out.println("Temp count: " + getTempCount()[0] + "  " + getTempCount()[1] + "  " + getTempCount()[2]);
		System.out.println("Gas count: " + getGasCount()[0] + "  " + getGasCount()[1] + "  " + getGasCount()[2]);
		System.out.println("WaterCount: " + getWaterCount()[0] + "  " + getWaterCount()[1] + "  " + getWaterCount()[2]);
	}

	// Naive Bayes tables with the water class as the target; class indices come from the
	// get...Class methods above and are expected in 0..2.

	public static double[] P_water()
	{
		// Prior of each water class as its share of the nPtsInFile rows; counts 2, 3 and 5 out of
		// 10 give 0.2, 0.3 and 0.5. With no rows, each entry is NaN.
		double[] p = new double[3];
		
		int[] waterCount = getWaterCount();
		
		p[0] = ((double)waterCount[0])/((double)ReadData.ds.nPtsInFile);
		p[1] = ((double)waterCount[1])/((double)ReadData.ds.nPtsInFile);
		p[2] = ((double)waterCount[2])/((double)ReadData.ds.nPtsInFile);
		
		return p;
	}
	
	public static double[][] P_yearWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = getWaterCount();
		int[][] attWater = getYearWaterCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Row i is the attribute class and column j the water class, which gives a
				// smoothed P(attribute i | water j). An empty cell still gets a nonzero value: 0
				// out of 4 gives 1/7.
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+3));
			}
		}
		return p;
	}

	public static double[][] P_monthWater()
	{
		// The table is 3x3, but only rows 0 and 1 are filled; row 2 stays 0.0.
		double[][] p = new double[3][3];
		
		int[] waterCount = getWaterCount();
		int[][] attWater = getMonthWaterCount();
		
		// The month has two classes, so each column gets 2.
		for(int i=0; i<2; i++)
		{
			for(int j=0;j<3; j++)
			{
				// With two month classes, each column sums to 1 over rows 0 and 1; counts 1 and 3
				// out of 4 give 2/6 and 4/6.
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+2));
			}
		}
		return p;
	}
	
	public static double[][] P_elecWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = getWaterCount();
		int[][] attWater = getElecWaterCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+3));
			}
		}
		return p;
	}
	
	public static double[][] P_tempWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = getWaterCount();
		int[][] attWater = getTempWaterCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+3));
			}
		}
		return p;
	}
	
	public static double[][] P_gasWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = getWaterCount();
		int[][] attWater = getGasWaterCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+3));
			}
		}
		return p;
	}
	
	public static int[][] getYearWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			// Cell [a][w] counts the rows whose class is a under getYearClass and w under
			// getWaterClass. getWaterClass rescans the data for min and max on each row, so
			// building the table grows with the square of the row count.
			count[getYearClass(com)][getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getMonthWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			// Month classes are only 0 and 1, so row 2 of this table is always zero.
			count[getMonthClass(com)][getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getElecWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getElecClass(com)][getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getTempWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getTempClass(com)][getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getGasWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getGasClass(com)][getWaterClass(com)]++;
		}
		return count;
	}
	
	public static void printWaterCounts()
	{
		
		System.out.println("");
		// Each table is printed one row per line, with the count method rerun for every printed
		// value; the third month line is always zeros.
		System.out.println("Year count: "+getYearWaterCount()[0][0]+"  "+getYearWaterCount()[0][1]+
				          "  "+getYearWaterCount()[0][2]);
		System.out.println("Year count: "+getYearWaterCount()[1][0]+"  "+getYearWaterCount()[1][1]+
		          "  "+getYearWaterCount()[1][2]);
		System.out.println("Year count: "+getYearWaterCount()[2][0]+"  "+getYearWaterCount()[2][1]+
		          "  "+getYearWaterCount()[2][2]);
		
		System.out.println("Monthcount: "+getMonthWaterCount()[0][0]+"  "+getMonthWaterCount()[0][1]+
				           "  "+getMonthWaterCount()[0][2]);
		System.out.println("Monthcount: "+getMonthWaterCount()[1][0]+"  "+getMonthWaterCount()[1][1]+
				           "  "+getMonthWaterCount()[1][2]);
		System.out.println("Monthcount: "+getMonthWaterCount()[2][0]+"  "+getMonthWaterCount()[2][1]+
				           "  "+getMonthWaterCount()[2][2]);
		
		System.out.println("Elec count: "+getElecWaterCount()[0][0]+"  "+getElecWaterCount()[0][1]+
				          "  "+getElecWaterCount()[0][2]);
		System.out.println("Elec count: "+getElecWaterCount()[1][0]+"  "+getElecWaterCount()[1][1]+
		          "  "+getElecWaterCount()[1][2]);
		System.out.println("Elec count: "+getElecWaterCount()[2][0]+"  "+getElecWaterCount()[2][1]+
		          "  "+getElecWaterCount()[2][2]);
		
		System.out.println("Temp count: "+getTempWaterCount()[0][0]+"  "+getTempWaterCount()[0][1]+
		          "  "+getTempWaterCount()[0][2]);
		System.out.println("Temp count: "+getTempWaterCount()[1][0]+"  "+getTempWaterCount()[1][1]+
                "  "+getTempWaterCount()[1][2]);
		System.out.println("Temp count: "+getTempWaterCount()[2][0]+"  "+getTempWaterCount()[2][1]+
                "  "+getTempWaterCount()[2][2]);
		
		System.out.println("Gas  count: "+getGasWaterCount()[0][0]+"  "+getGasWaterCount()[0][1]+
				           "  "+getGasWaterCount()[0][2]);
		System.out.println("Gas  count: "+getGasWaterCount()[1][0]+"  "+getGasWaterCount()[1][1]+
				           "  "+getGasWaterCount()[1][2]);
		System.out.println("Gas  count: "+getGasWaterCount()[2][0]+"  "+getGasWaterCount()[2][1]+
				           "  "+getGasWaterCount()[2][2]);
		
	}

	// The same tables with the class from getElecClass as the target.

	public static double[] P_elect()
	{
		// Prior of each class from getElecClass as its share of the nPtsInFile rows.
		double[] p = new double[3];
		
		int[] electCount = getElecCount();
		
		p[0] = ((double)electCount[0])/((double)ReadData.ds.nPtsInFile);
		p[1] = ((double)electCount[1])/((double)ReadData.ds.nPtsInFile);
		p[2] = ((double)electCount[2])/((double)ReadData.ds.nPtsInFile);
		
		return p;
	}
	
	public static double[][] P_yearElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = getElecCount();
		int[][] attElec = getYearElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Laplace smoothing as in the water tables: (count+1)/(classCount+3) keeps each column
				// summing to 1. For example, a count of 2 out of 7 gives 3/10.
				p[i][j]=((double)(attElec[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}

	public static double[][] P_monthElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = getElecCount();
		int[][] attWater = getMonthElecCount();
		
		// The month has two classes, so each column gets 2.
		for(int i=0; i<2; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Only rows 0 and 1 are filled, with denominators of +2 as in P_monthWater; row 2
				// stays 0.0.
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+2));
			}
		}
		return p;
	}
	
	public static double[][] P_waterElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = getElecCount();
		int[][] attWater = getWaterElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Here row i is the water class and column j the class from getElecClass.
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}
	
	public static double[][] P_tempElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = getElecCount();
		int[][] attWater = getTempElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}
	
	public static double[][] P_gasElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = getElecCount();
		int[][] attWater = getGasElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}
	
	public static int[][] getYearElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getYearClass(com)][getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getMonthElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getMonthClass(com)][getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getWaterElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getWaterClass(com)][getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getTempElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getTempClass(com)][getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getGasElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[getGasClass(com)][getElecClass(com)]++;
		}
		return count;
	}

	public static double getMean(int attr,int cls)
	{
		
		// Returns the midpoint of bin cls for column attr; min 0 and max 90 give 15, 45 and 75 for
		// classes 0, 1 and 2. A cls outside 0..2 throws ArrayIndexOutOfBoundsException, and each
		// call rescans the column twice.
		double[] mean = new double[3];
		double max = getMax(attr);
		double min = getMin(attr);
		
		double avr1 = min+(max-min)/3;
		double avr2 = min+2*(max-min)/3;
		
		mean[0] = (min+avr1)/2;
		mean[1] = (avr1+avr2)/2;
		mean[2] = (avr2+max)/2;
		
		return mean[cls];
	}
	
	
	public static double getPredictedVal(double[] d,int attr)
	{
		// Weights the three bin midpoints by d[0..2] and divides by 100, so d is read as
		// percentages. {20, 30, 50} over midpoints 15, 45 and 75 gives (300 + 1350 + 3750)/100 =
		// 54.
		double result = d[0]*getMean(attr,0)+d[1]*getMean(attr,1)+d[2]*getMean(attr,2);
		result = result/100;
		return result;
	}
}
