package graph.dot.classModel;

public class util5 {

	/**
	 * Midpoint of band cls when [min,max] is cut in three: min 0 and max 90 give 15, 45 or 75.
	 */
	public static double getMean(int attr,int cls)
	{
		
		double[] mean = new double[3];
		double max = util2.getMax(attr);
		double min = util2.getMin(attr);
		
		double avr1 = min+(max-min)/3;
		double avr2 = min+2*(max-min)/3;
		
		mean[0] = (min+avr1)/2;
		mean[1] = (avr1+avr2)/2;
		mean[2] = (avr2+max)/2;
		
		return mean[cls];
	}
	
	
	public static double getPredictedVal(double[] d,int attr)
	{
		double result = d[0]*getMean(attr,0)+d[1]*getMean(attr,1)+d[2]*getMean(attr,2);
		// d is in percent, as returned by normalize.
		result = result/100;
		return result;
	}
	
}
