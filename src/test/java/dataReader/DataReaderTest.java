/*
 * Unit tests for the data package: Transforms' scaling, Moments, ReadData on a small file, the
 * extension filter and WriteFile's three result layouts. ReadData and WriteFile keep their state
 * in statics, so the tests that use them save and restore those fields.
 */
package dataReader;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Reading, scaling and writing data files. */
class DataReaderTest {

    @Test
    void transformsScaleFromTheWidenedLimitsAndKeepNaN() {
        DataSource d = new DataSource();
        d.data = new double[][] { { 0, 5, 10, Double.NaN } };
        new Transforms(d).transformData();
        // The expected limits: the minimum lowered by 0.0001 and the maximum raised by 0.00001 of
        // the widened range, so 0 maps to about 0.00001 and 10 to just under 1, never exactly 0 or
        // 1.
        double min = -0.0001, max = 10 + 0.00001 * (10 - min);
        assertEquals((0 - min) / (max - min), d.data[0][0], 1e-12);
        assertEquals((10 - min) / (max - min), d.data[0][2], 1e-12);
        assertTrue(d.data[0][0] > 0 && d.data[0][2] < 1);
        assertTrue(Double.isNaN(d.data[0][3]));
        // A constant column has no range to divide by; its values are expected at the middle, 0.5,
        // with NaN kept.
        DataSource constant = new DataSource();
        constant.data = new double[][] { { 3, 3, Double.NaN } };
        new Transforms(constant).transformData();
        assertEquals(0.5, constant.data[0][0], 1e-12);
        assertTrue(Double.isNaN(constant.data[0][2]));
    }

    @Test
    void momentsGiveSkewnessAndKurtosis() {
        Moments symmetric = new Moments();
        for (double x : new double[] { 1, 2, 3 }) symmetric.accumulate(x);
        assertEquals(0, symmetric.skewness(), 1e-12);
        assertEquals(1.5, symmetric.kurtosis(), 1e-12);
        Moments skewed = new Moments();
        // Three zeros and a one: mean 0.25, second moment 0.1875, third 0.09375, so skewness
        // 0.09375 / 0.1875^1.5 = 2/sqrt(3).
        for (double x : new double[] { 0, 0, 0, 1 }) skewed.accumulate(x);
        assertEquals(2 / Math.sqrt(3), skewed.skewness(), 1e-12);
    }

    @Test
    void readFileTakesLabelsClassesAndMissingValues() {
        // readFile replaces ReadData.ds and reads ReadData.inputFile, both shared with the GUI
        // tests, so both are put back in finally.
        DataSource before = ReadData.ds;
        String file = ReadData.inputFile;
        try {
            ReadData.inputFile = "src/test/resources/small.txt";
            ReadData.readFile();
            DataSource d = ReadData.ds;
            assertArrayEquals(new String[] { "A", "B", "C" }, d.columnLabels);
            assertEquals(3, d.nVars);
            assertEquals(4, d.nPtsInFile);
            assertEquals(3, d.nClasses);
            assertArrayEquals(new String[] { "x", "y", "z" }, d.classNames);
            // Classes are numbered in order of first appearance: labels x, y, x, z give 0, 1, 0,
            // 2.
            assertArrayEquals(new int[] { 0, 1, 0, 2 }, d.classValues);
            // data is [variable][point] and rawData is [point][column]; the missing cell is [1][1]
            // in both only because the two indices are equal.
            assertTrue(Double.isNaN(d.data[1][1]));
            assertEquals("NaN", d.rawData[1][1]);
            assertEquals("z", d.rawData[3][3]);
            assertTrue(d.data[0][0] < d.data[0][3]);
        } finally {
            ReadData.ds = before;
            ReadData.inputFile = file;
        }
    }

    @Test
    void fileFilterTakesFoldersAndTheExtensionInAnyCase() {
        ExampleFileFilter filter = new ExampleFileFilter();
        filter.addExtension("txt");
        filter.setDescription("Input dataset");
        // "src" passes as a folder only when the tests run from the project root, where it exists.
        assertTrue(filter.accept(new File("src")));
        assertTrue(filter.accept(new File("DATA.TXT")));
        assertFalse(filter.accept(new File("data.csv")));
        assertFalse(filter.accept(new File("txt")));
    }

    @Test
    void writeFileLayouts() throws Exception {
        String[][] saved = { WriteFile.strId, WriteFile.strIdWater2009, WriteFile.strIdElec2009 };
        try {
            // The null after "7" ends the rows, as the single data line expected below shows; an
            // id array holding only null yields just the header.
            WriteFile.strId = new String[] { "7", null };
            WriteFile.strCon1[0] = "10.00"; WriteFile.strCon2[0] = "20.00"; WriteFile.strCon3[0] = "70.00";
            WriteFile.strPredictedCls[0] = "2"; WriteFile.strActualCls[0] = "1"; WriteFile.Misclassified[0] = "Misclassified";
            WriteFile.run();
            List<String> lines = Files.readAllLines(new File("result.txt").toPath());
            assertEquals(List.of("Row, Confidence1, Confidence2, Confidence3, PredictedClass, ActualClass, Class",
                    "7, 10.00, 20.00, 70.00, 2, 1, Misclassified"), lines);

            WriteFile.strIdWater2009 = new String[] { "4", null };
            WriteFile.strCon1Water2009[0] = "1.00"; WriteFile.strCon2Water2009[0] = "2.00"; WriteFile.strCon3Water2009[0] = "97.00";
            WriteFile.strPredictedClsWater2009[0] = "2";
            WriteFile.strIdElec2009 = new String[] { null };
            WriteFile.runWater2009();
            WriteFile.runElec2009();
            assertEquals(List.of("Row, Confidence1, Confidence2, Confidence3, Class", "4, 1.00, 2.00, 97.00, 2"),
                    Files.readAllLines(new File("resultWater2009.txt").toPath()));
            assertEquals(1, Files.readAllLines(new File("resultElec2009.txt").toPath()).size());
        } finally {
            WriteFile.strId = saved[0];
            WriteFile.strIdWater2009 = saved[1];
            WriteFile.strIdElec2009 = saved[2];
        }
    }
}
