package dataReader;

/**
 * One data set as read by ReadData: the scaled values, the file's cells as text and the classes.
 */
public class DataSource {
    public double[][] data;       // [variable][point], scaled into 0..1 by Transforms; NaN if missing
    public String[][] rawData;    // [point][column], the file's cells; the class label in column nVars
    public String[] columnLabels; // the nVars variable names
    public int nVars;
    public int nPts;              // points shown
    public int nPtsInFile;
    public int nClasses;
    public String[] classNames;   // distinct class labels in order of first appearance
    public int[] classValues;     // index into classNames per point
    public int[] catValues = new int[0]; // categorical columns leading the data: none in a numeric file
}
