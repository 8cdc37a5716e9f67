package graph.util;

public class NumberFormat {
	
	/**
	 * Truncates to two decimals without rounding; e.g. 3.14159 gives "3.14" and 2.0 gives "2.00".
	 * A negative value is its magnitude's digits after a minus sign.
	 */
	public static String format(double d){
		if (d < 0) return "-" + format(-d);
		int num = (int)d;
		double d2 = (d-num)*10;
		int num2 =(int)d2;
		double d3 = (d2-num2)*10;
		int num3 =(int)d3;
		
		return num + "." + num2 + num3;
	}
	
	/**
	 * Same digit-by-digit truncation, to five decimals.
	 */
	public static String format5(double d){
		if (d < 0) return "-" + format5(-d);
		int num = (int)d;
		double d2 = (d-num)*10;
		int num2 =(int)d2;
		double d3 = (d2-num2)*10;
		int num3 =(int)d3;
		double d4 = (d3-num3)*10;
		int num4 =(int)d4;
		double d5 = (d4-num4)*10;
		int num5 =(int)d5;
		double d6 = (d5-num5)*10;
		int num6 =(int)d6;
		
		return num + "." + num2 + num3 + num4 + num5 + num6;
	}
}
