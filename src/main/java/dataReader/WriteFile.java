/*
 * Writes rows of predictions held in static parallel string arrays to comma-separated text files
 * in the working directory. Entries at the same index across one group of arrays form one row, and
 * each of run, runWater2009 and runElec2009 writes a header followed by one line per row until the
 * first null id. run writes seven columns, ending with the actual class and the Misclassified
 * entry, while the two 2009 writers write five columns ending with the predicted class.
 */
package dataReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class WriteFile {
    /**
     * Platform line separator, so lines end in "\r\n" on Windows and "\n" elsewhere.
     */
    public static String newline = System.getProperty("line.separator");

    /**
     * Each array holds at most 1000 rows; index i in strId pairs with index i in strCon1 to
     * Misclassified.
     */
    public static String[] strId=new String[1000];

    public static String[] strCon1=new String[1000];

    public static String[] strCon2=new String[1000];

    public static String[] strCon3=new String[1000];

    public static String[] strPredictedCls=new String[1000];

    public static String[] strActualCls=new String[1000];

    public static String[] Misclassified=new String[1000];

    /**
     * Read only by runWater2009, which has no actual-class or Misclassified column.
     */
    public static String[] strIdWater2009=new String[1000];

    public static String[] strCon1Water2009=new String[1000];

    public static String[] strCon2Water2009=new String[1000];

    public static String[] strCon3Water2009=new String[1000];

    public static String[] strPredictedClsWater2009=new String[1000];

    public static String[] strIdElec2009=new String[1000];

    public static String[] strCon1Elec2009=new String[1000];

    public static String[] strCon2Elec2009=new String[1000];

    public static String[] strCon3Elec2009=new String[1000];

    public static String[] strPredictedClsElec2009=new String[1000];



    public static void run() throws IOException{

        File file = new File("result.txt");

        // FileWriter replaces any existing result.txt rather than appending to it.
        Writer output = new BufferedWriter(new FileWriter(file));

        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("PredictedClass, ");
        output.append("ActualClass, ");
        output.append("Class");
        output.append(newline);

        // Rows must be filled from index 0 with no gap, since the loop stops at the first null id.
        // A null in another array at that index is written as the text "null". With all 1000 ids
        // set, index 1000 throws ArrayIndexOutOfBoundsException.
        for(int i=0;strId[i]!=null;i++)
        {
            output.append (strId[i]+", ");
            output.append (strCon1[i]+", ");
            output.append (strCon2[i]+", ");
            output.append (strCon3[i]+", ");
            output.append (strPredictedCls[i]+", ");
            output.append (strActualCls[i]+", ");
            output.append (Misclassified[i]);
            output.append(newline);
        }

        // close flushes the buffer; without it, buffered rows may never reach the file.
        output.close();
    }

    public static void runWater2009() throws IOException{

        File file = new File("resultWater2009.txt");
        Writer output = new BufferedWriter(new FileWriter(file));

        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("Class");
        output.append(newline);


        for(int i=0;strIdWater2009[i]!=null;i++)
        {
            output.append (strIdWater2009[i]+", ");
            output.append (strCon1Water2009[i]+", ");
            output.append (strCon2Water2009[i]+", ");
            output.append (strCon3Water2009[i]+", ");
            // No trailing separator, so each row matches the header's last column, "Class".
            output.append (strPredictedClsWater2009[i]);

            output.append(newline);
        }

        output.close();
    }

    /**
     * Same five-column layout as runWater2009, reading the Elec2009 arrays.
     */
    public static void runElec2009() throws IOException{

        File file = new File("resultElec2009.txt");
        Writer output = new BufferedWriter(new FileWriter(file));

        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("Class");
        output.append(newline);

        for(int i=0;strIdElec2009[i]!=null;i++)
        {
            output.append (strIdElec2009[i]+", ");
            output.append (strCon1Elec2009[i]+", ");
            output.append (strCon2Elec2009[i]+", ");
            output.append (strCon3Elec2009[i]+", ");
            output.append (strPredictedClsElec2009[i]);

            output.append(newline);
        }

        output.close();
    }
}
