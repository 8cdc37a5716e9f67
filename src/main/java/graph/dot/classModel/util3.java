package graph.dot.classModel;

import dataReader.ReadData;

/**
 * Naive Bayes tables with the water class as the target; class indices come from util2 and are
 * expected in 0..2.
 */
public class util3 {

	public static double[] P_water()
	{
		double[] p = new double[3];
		
		int[] waterCount = util2.getWaterCount();
		
		// Prior per water class; the three values sum to 1 when every point has a class. With no
		// points the division gives NaN.
		p[0] = ((double)waterCount[0])/((double)ReadData.ds.nPtsInFile);
		p[1] = ((double)waterCount[1])/((double)ReadData.ds.nPtsInFile);
		p[2] = ((double)waterCount[2])/((double)ReadData.ds.nPtsInFile);
		
		return p;
	}
	
	public static double[][] P_yearWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = util2.getWaterCount();
		// Row i is the year class and column j the water class; p[i][j] estimates P(year=i |
		// water=j).
		int[][] attWater = getYearWaterCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Laplace smoothing: each count gets 1 and each column gets 3 (one per attribute
				// class), so a column still sums to 1 and an unseen pair is never 0. For example,
				// a count of 0 out of 5 gives 1/8.
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+3));
			}
		}
		return p;
	}

	public static double[][] P_monthWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = util2.getWaterCount();
		int[][] attWater = getMonthWaterCount();
		
		// The month has two classes, so each column gets 2.
		for(int i=0; i<2; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(waterCount[j]+2));
			}
		}
		return p;
	}
	
	public static double[][] P_elecWater()
	{
		double[][] p = new double[3][3];
		
		int[] waterCount = util2.getWaterCount();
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
		
		int[] waterCount = util2.getWaterCount();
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
		
		int[] waterCount = util2.getWaterCount();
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
			// Each point adds 1 to exactly one cell; a class index outside 0..2 throws
			// ArrayIndexOutOfBoundsException.
			count[util2.getYearClass(com)][util2.getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getMonthWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getMonthClass(com)][util2.getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getElecWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getElecClass(com)][util2.getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getTempWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getTempClass(com)][util2.getWaterClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getGasWaterCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getGasClass(com)][util2.getWaterClass(com)]++;
		}
		return count;
	}
	
	/**
	 * Each getter call rescans every point, so this runs 45 full scans; rows are attribute classes
	 * and columns are water classes.
	 */
	public static void print()
	{
		
		System.out.println("");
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

}
