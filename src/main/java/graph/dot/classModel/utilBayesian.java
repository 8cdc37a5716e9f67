/*
 * Scores three classes for an input index by multiplying a class prior from util with
 * conditional-probability tables that util indexes by classes derived from that index. The scores
 * are normalized to percentages and the largest one is taken as the predicted class. Each compare
 * method fills row com of WriteFile's static string arrays and prints a summary. The 2009 variants
 * first turn com into a value from remainingMonth and use four factors. compareP uses com directly
 * with six factors, checks its prediction against util.getWaterClass and counts mismatches in the
 * shared misclassifiedNum.
 */
package graph.dot.classModel;

import dataReader.WriteFile;

import graph.dot.util.NumberFormat;

public class utilBayesian {

	public static double errorRate = 0.0;
	
	public static int misclassifiedNum =0;
	/**
	 * Holds nine slots, filled by setReaminingMonth. The 2009 methods use com to index it, so any
	 * com outside 0..8 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] remainingMonth = new int[9];

	/**
	 * Both 2009 score methods call this first, so the array is refilled with 116 through 124 on
	 * every call and is ready even if nothing else set it.
	 */
	public static void setReaminingMonth()
	{
		remainingMonth[0]=116;
		remainingMonth[1]=117;
		remainingMonth[2]=118;
		remainingMonth[3]=119;
		remainingMonth[4]=120;
		remainingMonth[5]=121;
		remainingMonth[6]=122;
		remainingMonth[7]=123;
		remainingMonth[8]=124;
	}
	
	public static double P_BayesianWater2009(int waterClass, int com)
	{
		setReaminingMonth();
		double p=0;
		// For example, com 2 gives m 118, and every util class lookup below receives 118 rather
		// than 2.
		int m = remainingMonth[com];
		double p1 = util.P_water()[waterClass];
		double p2 = util.P_yearWater()[util.getYearClass(m)][waterClass];
		double p3 = util.P_monthWater()[util.getMonthClass(m)][waterClass];
		double p5 = util.P_tempWater()[util.getTempClass(m)][waterClass];
		
		// If any one factor is zero, this class scores zero whatever the other factors are.
		p = p1 * p2 * p3 * p5;
		
		return p;
	}

	public static double P_BayesianElec2009(int elecClass, int com)
	{
		setReaminingMonth();
		double p=0;
		int m = remainingMonth[com];
		double p1 = util.P_elect()[elecClass];
		double p2 = util.P_yearElec()[util.getYearClass(m)][elecClass];
		double p3 = util.P_monthElec()[util.getMonthClass(m)][elecClass];
		double p5 = util.P_tempElec()[util.getTempClass(m)][elecClass];
		
		p = p1 * p2 * p3 * p5;
		
		return p;
	}

	/**
	 * Scores classes 0, 1 and 2 separately, then normalizes them. getCls is called again for each
	 * use, and it gives the same answer each time for the same array.
	 */
	public static int comparePWater2009(int com)
	{
		double p1 = P_BayesianWater2009(0,com);
		double p2 = P_BayesianWater2009(1,com);
		double p3 = P_BayesianWater2009(2,com);
		
		double[] normalized = normalize(p1,p2,p3);
		
		// Writes go to the Water2009 arrays of WriteFile, with ids offset by 4 from com.
		WriteFile.strIdWater2009[com] = ""+(com+4);
		WriteFile.strCon1Water2009[com] = NumberFormat.format(normalized[0]);
		WriteFile.strCon2Water2009[com] = NumberFormat.format(normalized[1]);
		WriteFile.strCon3Water2009[com] = NumberFormat.format(normalized[2]);
		WriteFile.strPredictedClsWater2009[com] = ""+getCls(normalized);
		
		System.out.println(" ");
		System.out.println("*************************COM: "+com);
		System.out.println("normalized class=0: "+normalized[0]);
		System.out.println("normalized class=1: "+normalized[1]);
		System.out.println("normalized class=2: "+normalized[2]);
		System.out.println("Predicted Class: "+getCls(normalized));
		
		return getCls(normalized);
	}


	public static int comparePElect2009(int com)
	{
		double p1 = P_BayesianElec2009(0,com);
		double p2 = P_BayesianElec2009(1,com);
		double p3 = P_BayesianElec2009(2,com);
		
		double[] normalized = normalize(p1,p2,p3);
		
		WriteFile.strIdElec2009[com] = ""+(com+4);
		WriteFile.strCon1Elec2009[com] = NumberFormat.format(normalized[0]);
		WriteFile.strCon2Elec2009[com] = NumberFormat.format(normalized[1]);
		WriteFile.strCon3Elec2009[com] = NumberFormat.format(normalized[2]);
		WriteFile.strPredictedClsElec2009[com] = ""+getCls(normalized);
		
		System.out.println(" ");
		System.out.println("*************************COM: "+com);
		System.out.println("normalized class=0: "+normalized[0]);
		System.out.println("normalized class=1: "+normalized[1]);
		System.out.println("normalized class=2: "+normalized[2]);
		System.out.println("Predicted Class: "+getCls(normalized));
		
		return getCls(normalized);
	}

	/**
	 * Unlike the 2009 variants, this passes com straight to the util getters. It also adds the
	 * elec and gas conditional tables, giving six factors.
	 */
	public static double P_Bayesian(int waterClass, int com)
	{
		double p=0;
		
		double p1 = util.P_water()[waterClass];
		double p2 = util.P_yearWater()[util.getYearClass(com)][waterClass];
		double p3 = util.P_monthWater()[util.getMonthClass(com)][waterClass];
		double p4 = util.P_elecWater()[util.getElecClass(com)][waterClass];
		double p5 = util.P_tempWater()[util.getTempClass(com)][waterClass];
		double p6 = util.P_gasWater()[util.getGasClass(com)][waterClass];
		
		p = p1 * p2 * p3 * p4 * p5 * p6;
		
		return p;
	}
	
	public static int compareP(int com)
	{
		double p1 = P_Bayesian(0,com);
		double p2 = P_Bayesian(1,com);
		double p3 = P_Bayesian(2,com);
		
		double[] normalized = normalize(p1,p2,p3);
		
		// These are the general result arrays, and the id here is com itself with no offset.
		WriteFile.strId[com] = ""+com;
		WriteFile.strCon1[com] = NumberFormat.format(normalized[0]);
		WriteFile.strCon2[com] = NumberFormat.format(normalized[1]);
		WriteFile.strCon3[com] = NumberFormat.format(normalized[2]);
		WriteFile.strPredictedCls[com] = ""+getCls(normalized);
		WriteFile.strActualCls[com] = ""+util.getWaterClass(com);
		
		// Only a mismatch increments misclassifiedNum. Nothing in this class resets it, so the
		// count keeps growing across every compareP call.
		if(getCls(normalized)==util.getWaterClass(com))
		{
			WriteFile.Misclassified[com]="Correct";
		}
		else
		{
			WriteFile.Misclassified[com]="Misclassified";
			misclassifiedNum++;
		}
		
		
		System.out.println(" ");
		System.out.println("*************************COM: "+com);
		System.out.println("normalizedP_water=0: "+normalized[0]);
		System.out.println("normalizedP_water=1: "+normalized[1]);
		System.out.println("normalizedP_water=2: "+normalized[2]);
		System.out.println("Predicted Class: "+getCls(normalized));
		System.out.println("Actual Class: "+WriteFile.strActualCls[com]);
		System.out.println("Prediction: "+WriteFile.Misclassified[com]);
		System.out.println("Values: "+util.getPredictedVal(normalized, 5));
		
		return getCls(normalized);
	}
	
	/**
	 * Scales each score to a percentage of their sum. For example, (1, 1, 2) becomes 25, 25, 50.
	 * If all three are zero, the sum is 0 and every slot becomes 0/0, which is NaN.
	 */
	public static double[] normalize(double p1, double p2, double p3)
	{
		double[] p = new double[3];
		double sum = p1+p2+p3;
		p[0] = p1*100/sum;
		p[1] = p2*100/sum;
		p[2] = p3*100/sum;
		
		return p;
	}
	
	public static int getCls(double[] p)
	{
		int index=-1;
		// Double.MIN_VALUE is the smallest positive double, so only a positive entry can win.
		// All-zero or NaN input returns -1. The strict > keeps the first of any tie, so (40, 40,
		// 20) gives 0.
		double max = Double.MIN_VALUE;
		
		for(int i=0; i< 3; i++)
		{
			if(p[i]>max)
			{
				max = p[i];
				index=i;
			}
		}
		return index;
	}
	
	/**
	 * Prints the six derived classes for com for inspection and changes no state.
	 */
	public static void printClass(int com)
	{
		System.out.println("");
		System.out.println("***************COM: "+com);
		System.out.println("YearClass:"+util.getYearClass(com)+" MonthClass:"+util.getMonthClass(com)+
				" ElecClass:"+util.getElecClass(com)+" TempClass:"+util.getTempClass(com)+" GasClass:"+
				util.getGasClass(com)+" WaterClass:"+util.getWaterClass(com));
		
	}
}
