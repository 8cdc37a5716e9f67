package dataReader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the data set every view draws. First line: column names; then one point per line, cells
 * separated by tabs, commas or spaces, the last cell the class label; "NaN" marks a missing value.
 */
public class ReadData {
    public static String inputFile = "input/water.txt";
    public static DataSource ds;

    public static void readFile() {
        try (BufferedReader in = new BufferedReader(new FileReader(inputFile))) {
            String[] header = split(in.readLine());
            List<String[]> rows = new ArrayList<String[]>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().length() > 0) rows.add(split(line));
            }
            DataSource d = new DataSource();
            d.nVars = header.length - 1;
            d.columnLabels = new String[d.nVars];
            System.arraycopy(header, 0, d.columnLabels, 0, d.nVars);
            d.nPts = d.nPtsInFile = rows.size();
            d.rawData = rows.toArray(new String[0][]);
            d.data = new double[d.nVars][d.nPts];
            d.classValues = new int[d.nPts];
            List<String> names = new ArrayList<String>();
            for (int i = 0; i < d.nPts; i++) {
                for (int j = 0; j < d.nVars; j++) d.data[j][i] = Double.parseDouble(d.rawData[i][j]);
                String label = d.rawData[i][d.nVars];
                if (!names.contains(label)) names.add(label);
                d.classValues[i] = names.indexOf(label);
            }
            d.nClasses = names.size();
            // "SET" in the class window writes three class names.
            d.classNames = names.toArray(new String[Math.max(3, d.nClasses)]);
            new Transforms(d).transformData();
            ds = d;
        } catch (IOException | RuntimeException e) {
            System.out.println("Cannot read " + inputFile + ": " + e);
        }
    }

    private static String[] split(String line) {
        return line.trim().split("[\\t, ]+");
    }
}
