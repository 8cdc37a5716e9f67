package graph.dot.classModel;

import dataReader.ReadData;

/**
 * Same tables as util3, but with the class from util2.getElecClass as the target.
 */
public class util32 {

	public static double[] P_elect()
	{
		double[] p = new double[3];
		
		int[] electCount = util2.getElecCount();
		
		// Prior per class; NaN when nPtsInFile is 0.
		p[0] = ((double)electCount[0])/((double)ReadData.ds.nPtsInFile);
		p[1] = ((double)electCount[1])/((double)ReadData.ds.nPtsInFile);
		p[2] = ((double)electCount[2])/((double)ReadData.ds.nPtsInFile);
		
		return p;
	}
	
	public static double[][] P_yearElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = util2.getElecCount();
		int[][] attElec = getYearElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				// Laplace smoothing as in util3: (count+1)/(classCount+3) keeps each column
				// summing to 1. For example, a count of 2 out of 7 gives 3/10.
				p[i][j]=((double)(attElec[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}

	public static double[][] P_monthElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = util2.getElecCount();
		int[][] attWater = getMonthElecCount();
		
		// The month has two classes, so each column gets 2.
		for(int i=0; i<2; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+2));
			}
		}
		return p;
	}
	
	public static double[][] P_waterElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = util2.getElecCount();
		int[][] attWater = getWaterElecCount();
		
		for(int i=0; i<3; i++)
		{
			for(int j=0;j<3; j++)
			{
				p[i][j]=((double)(attWater[i][j]+1))/((double)(elecCount[j]+3));
			}
		}
		return p;
	}
	
	public static double[][] P_tempElec()
	{
		double[][] p = new double[3][3];
		
		int[] elecCount = util2.getElecCount();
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
		
		int[] elecCount = util2.getElecCount();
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
			// Each point adds 1 to one cell; an index outside 0..2 throws
			// ArrayIndexOutOfBoundsException.
			count[util2.getYearClass(com)][util2.getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getMonthElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getMonthClass(com)][util2.getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getWaterElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			// Rows are water classes here; the target class is always the column index.
			count[util2.getWaterClass(com)][util2.getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getTempElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getTempClass(com)][util2.getElecClass(com)]++;
		}
		return count;
	}
	
	public static int[][] getGasElecCount()
	{
		int[][] count = new int[3][3];
		for(int com=0; com<ReadData.ds.nPtsInFile; com++)
		{
			count[util2.getGasClass(com)][util2.getElecClass(com)]++;
		}
		return count;
	}
}
