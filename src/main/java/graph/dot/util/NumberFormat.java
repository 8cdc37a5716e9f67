package graph.dot.util;

public class NumberFormat{

	public NumberFormat(){
	}
	
	/**
	 * Truncates, not rounds, to two decimals by peeling one digit at a time: 3.147 gives "3.14".
	 * A negative value is its magnitude's digits after a minus sign, here and below.
	 */
	public static String format(double d){
        if (d < 0) return "-" + format(-d);
        int i = (int)d;
        double dd = (d-i)*10;
        
        int j = (int)dd;
        double ddd = (dd-j)*10;
        
        int k = (int)ddd;
        
        return i + "." + j + k;
	}
	
	/**
	 * One decimal, truncated: 2.76 gives "2.7".
	 */
	public static String format1(double d){
        if (d < 0) return "-" + format1(-d);
        int i = (int)d;
        double dd = (d-i)*10;
        
        int j = (int)dd;
        
        return i + "." + j;
	}
	
	/**
	 * Five decimals, truncated: 1.234567 gives "1.23456".
	 */
	public static String format5(double d){
        if (d < 0) return "-" + format5(-d);
        int i = (int)d;
        double dd = (d-i)*10;
        
        int j = (int)dd;
        double ddd = (dd-j)*10;
        
        int k = (int)ddd;
        double dddd = (ddd-k)*10;
        
        int m = (int)dddd;
        double dddddd = (dddd-m)*10;
        
        int n = (int)dddddd;
        double ddddddd = (dddddd-n)*10;
        
        int p = (int)ddddddd;
        
        return i + "." + j + k + m + n + p;
	}
	
}
