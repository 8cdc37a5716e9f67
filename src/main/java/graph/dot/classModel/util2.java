package graph.dot.classModel;

import dataReader.ReadData;

public class util2
{
	public static double[] P_WaterFeb2009 = new double[2]; 

	/**
	 * Scans only the first nPts rows; with none it returns -Double.MAX_VALUE, and a non-numeric
	 * cell throws NumberFormatException.
	 */
	public static double getMax(int var)
	{
		double max = -Double.MAX_VALUE, d = 0;;
		for (int com = 0; com < ReadData.ds.nPts; com++)
		{
			d = Double.parseDouble(ReadData.ds.rawData[com][var]);
			if (max < d)
				max = d;
		}
		return max;
	}

	/**
	 * With no points it returns Double.MAX_VALUE.
	 */
	public static double getMin(int var)
	{
		double min = Double.MAX_VALUE, d = 0;;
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
		// Column 0 is read as an integer year.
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
		// Column 1 is read as an integer month.
		int v = Integer.parseInt(ReadData.ds.rawData[com][1]);
		if ( v >= 5 && v <= 10)
			return 1;
		else
			return 0;
	}

	/**
	 * Splits column 2 into three equal-width bands; min 10 and max 40 give bounds 20 and 30.
	 */
	public static int getElecClass(int com)
	{
		// Min and max are recomputed over all points on every call, so classing n points costs n
		// full scans.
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

	/**
	 * Same three bands as getElecClass, on column 3.
	 */
	public static int getTempClass(int com)
	{
		double max = util2.getMax(3);
		double min = util2.getMin(3);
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

	/**
	 * Same three bands, on column 4.
	 */
	public static int getGasClass(int com)
	{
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

	/**
	 * Same three bands, on column 5.
	 */
	public static int getWaterClass(int com)
	{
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

		// Counts all nPtsInFile rows, while getMax and getMin use only the first nPts.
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

		// Months 5 to 10 go to class 1, like getMonthClass.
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
		double max = getMax(2);
		double min = getMin(2);
		double avr1 = min + (max-min)/3;
		double avr2 = min + 2*(max-min)/3;

		// Rows beyond nPts that fall below min are counted in the top band.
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
		double max = util2.getMax(3);
		double min = util2.getMin(3);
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

	public static void print()
	{
		System.out.println("");
		// Each count array is recomputed for every element printed.
		System.out.println("Year count: " + getYearCount()[0] + "  " + getYearCount()[1] + "  " + getYearCount()[2] );
		System.out.println("Month count: " + getMonthCount()[0] + "  " + getMonthCount()[1]);
		System.out.println("Elec count: " + getElecCount()[0] + "  " + getElecCount()[1] + "  " + getElecCount()[2]);
		System.out.println("Temp count: " + getTempCount()[0] + "  " + getTempCount()[1] + "  " + getTempCount()[2]);
		System.out.println("Gas count: " + getGasCount()[0] + "  " + getGasCount()[1] + "  " + getGasCount()[2]);
		System.out.println("WaterCount: " + getWaterCount()[0] + "  " + getWaterCount()[1] + "  " + getWaterCount()[2]);
	}
}
