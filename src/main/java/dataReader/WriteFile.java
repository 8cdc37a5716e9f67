package dataReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class WriteFile {
    public static String newline = System.getProperty("line.separator");

    /**
     * All of these are parallel arrays indexed by row, each holding at most 1000 entries. The
     * first null id marks the end of the data.
     */
    public static String[] strId=new String[1000];

    public static String[] strCon1=new String[1000];

    public static String[] strCon2=new String[1000];

    public static String[] strCon3=new String[1000];

    public static String[] strPredictedCls=new String[1000];

    public static String[] strActualCls=new String[1000];

    public static String[] Misclassified=new String[1000];

    public static String[] strId2=new String[1000];

    public static String[] strCon12=new String[1000];

    public static String[] strCon22=new String[1000];

    public static String[] strCon32=new String[1000];

    public static String[] strPredictedCls2=new String[1000];

    public static String[] strId3=new String[1000];

    public static String[] strCon13=new String[1000];

    public static String[] strCon23=new String[1000];

    public static String[] strCon33=new String[1000];

    public static String[] strPredictedCls3=new String[1000];



    /**
     * The file is created relative to the working directory, and any existing result.txt is
     * overwritten.
     */
    public static void run() throws IOException{

        Writer output = null;

        File file = new File("result.txt");

        output = new BufferedWriter(new FileWriter(file));

        // These seven header columns match the seven values written for each row, in the same
        // order.
        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("PredictedClass, ");
        output.append("ActualClass, ");
        output.append("Class");
        output.append(newline);

        // A null id must follow the last row, so at most 999 rows can be written. A full array
        // would index past its end.
        for(int i=0;strId[i]!=null;i++)
        {
            output.append (strId[i]+", ");
            output.append (strCon1[i]+", ");
            output.append (strCon2[i]+", ");
            output.append (strCon3[i]+", ");
            output.append (strPredictedCls[i]+", ");
            output.append (strActualCls[i]+", ");
            // The last field has no trailing separator, so each line ends cleanly before the
            // newline.
            output.append (Misclassified[i]);
            output.append(newline);
        }

        output.close();
    }

    /**
     * Same layout as run, but without the actual-class and misclassified columns.
     */
    public static void  run2() throws IOException{

        Writer output = null;
        File file = new File("resultWater2009.txt");
        output = new BufferedWriter(new FileWriter(file));

        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("Class");
        output.append(newline);


        for(int i=0;strId2[i]!=null;i++)
        {
            output.append (strId2[i]+", ");
            output.append (strCon12[i]+", ");
            output.append (strCon22[i]+", ");
            output.append (strCon32[i]+", ");
            output.append (strPredictedCls2[i]);

            output.append(newline);
        }

        output.close();
    }

    /**
     * Same five-column layout as run2, reading the third set of arrays.
     */
    public static void  run3() throws IOException{

        Writer output = null;
        File file = new File("resultElec2009.txt");
        output = new BufferedWriter(new FileWriter(file));

        output.append("Row, ");
        output.append("Confidence1, ");
        output.append("Confidence2, ");
        output.append("Confidence3, ");
        output.append("Class");
        output.append(newline);

        for(int i=0;strId3[i]!=null;i++)
        {
            output.append (strId3[i]+", ");
            output.append (strCon13[i]+", ");
            output.append (strCon23[i]+", ");
            output.append (strCon33[i]+", ");
            output.append (strPredictedCls3[i]);

            output.append(newline);
        }

        output.close();
    }
}
