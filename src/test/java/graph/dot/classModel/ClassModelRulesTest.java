/*
 * Loads a four-record table into the shared ReadData.ds and checks the class rules in util, the
 * Bayes tables built on those classes, utilBayesian's normalising and class picking, and the band
 * lookup that reads TableViewModel.data through the column chosen in classPanel.varIndexXCombo.
 * The last test checks the grouping in classDotData and the MSE push that reads those groups.
 * Every test works on the same static data, so each test restores what it changes.
 */
package graph.dot.classModel;

import static org.junit.jupiter.api.Assertions.*;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.App;
import graph.dot.classes.classPanel;
import graph.dot.util.TableViewModel;

import java.awt.Color;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The classes and naive Bayes tables the prediction buttons and the class window rest on. */
class ClassModelRulesTest {
    /**
     * What App.load returned; restore writes it back into ReadData.ds so later tests do not see
     * this table.
     */
    DataSource saved;

    @BeforeEach
    void load() throws Exception {
        // Columns in order are Year, Month, Electricity, Temperature, Gas, Water, then the class
        // label, so Temperature is index 3.
        saved = App.load("Year Month Electricity Temperature Gas Water Class",
                "2001 4 10 -5 1 30 L",
                "2002 5 20 0 2 35 L",
                "2005 10 30 5 3 40 H",
                "2006 11 40 10 4 50 H");
    }

    @AfterEach
    void restore() {
        ReadData.ds = saved;
    }

    @Test
    void yearMonthAndThreeBandClasses() {
        // Rows hold the year, month, electricity and water classes of each record: years 2001,
        // 2002, 2005 and 2006 give 0, 1, 1, 2, while months 4, 5, 10 and 11 give only 0, 1, 1, 0.
        int[][] expected = { { 0, 1, 1, 2 }, { 0, 1, 1, 0 }, { 0, 1, 2, 2 }, { 0, 0, 1, 2 } };
        for (int com = 0; com < 4; com++) {
            assertEquals(expected[0][com], util.getYearClass(com));
            assertEquals(expected[1][com], util.getMonthClass(com));
            assertEquals(expected[2][com], util.getElecClass(com));
            assertEquals(expected[3][com], util.getWaterClass(com));
        }
        assertArrayEquals(new int[] { 2, 1, 1 }, util.getWaterCount());
    }

    @Test
    void bayesTablesAreLaplaceSmoothed() {
        // Water classes 0, 0, 1, 2 give counts 2, 1, 1 over 4 records. The year table adds one to
        // each count: water class 0 holds year classes 0 and 1, so year 0 gives (1+1)/(2+3) = 2/5
        // and the empty year 2 gives (0+1)/5 = 1/5.
        assertArrayEquals(new double[] { 0.5, 0.25, 0.25 }, util.P_water(), 1e-12);
        double[][] year = util.P_yearWater();
        assertEquals(2 / 5.0, year[0][0], 1e-12);
        assertEquals(1 / 5.0, year[2][0], 1e-12);
        for (int water = 0; water < 3; water++) assertEquals(1, year[0][water] + year[1][water] + year[2][water], 1e-12);
        assertArrayEquals(new double[] { 0.25, 0.25, 0.5 }, util.P_elect(), 1e-12);
        // Electricity class 1 holds only record 1, whose year class is 1, so (1+1)/(1+3) = 2/4.
        assertEquals(2 / 4.0, util.P_yearElec()[1][1], 1e-12);
        double[][] monthWater = util.P_monthWater(), monthElec = util.P_monthElec();
        for (int c = 0; c < 3; c++) {
            assertEquals(1, monthWater[0][c] + monthWater[1][c], 1e-12, "the month has two classes");
            assertEquals(1, monthElec[0][c] + monthElec[1][c], 1e-12);
        }
    }

    @Test
    void normalizeAndPickTheClass() {
        // Percentages of the total: 1/4 of 100 is 25. A tie between 40 and 40 goes to the lower
        // index, and all-zero inputs give -1.
        assertArrayEquals(new double[] { 25, 25, 50 }, utilBayesian.normalize(1, 1, 2), 1e-12);
        assertEquals(2, utilBayesian.getCls(new double[] { 25, 25, 50 }));
        assertEquals(0, utilBayesian.getCls(new double[] { 40, 40, 20 }));
        assertEquals(-1, utilBayesian.getCls(utilBayesian.normalize(0, 0, 0)));
    }

    @Test
    void classValueTakesTheHalfOpenBands() {
        // Both are static and shared, so the finally block puts them back.
        Object[][] bands = TableViewModel.data;
        JComboBox<String> x = classPanel.varIndexXCombo;
        try {
            // Each row is a band name, a lower and an upper bound, and a colour.
            TableViewModel.data = new Object[][] { { "0", -5.0, 0.0, Color.BLUE }, { "1", 0.0, 5.0, Color.GREEN },
                    { "2", 5.0, 8.0, Color.RED } };
            classPanel.varIndexXCombo = new JComboBox<String>(ReadData.ds.columnLabels);
            classPanel.varIndexXCombo.setSelectedIndex(3);
            // Temperatures -5, 0 and 5 fall in bands 0, 1 and 2, so 0 belongs to band 1 and not
            // band 0.
            assertEquals(0, util.getClassValue(0));
            assertEquals(1, util.getClassValue(1));
            assertEquals(2, util.getClassValue(2));
            // With the bounds 5 to 4, band 2 holds nothing, yet record 2 is still expected to get
            // 2.
            TableViewModel.data[2][2] = 4.0;
            assertEquals(2, util.getClassValue(2), "outside every band");
            // Band 1's GREEN as fractions from 0 to 1.
            assertArrayEquals(new double[] { 0, 1, 0 }, util.getRGB(1), 1e-12);
        } finally {
            TableViewModel.data = bands;
            classPanel.varIndexXCombo = x;
        }
    }

    @Test
    void classDotsGroupAlongXOnly() {
        // Dots 0 and 1 are close on x (0.10 and 0.12) but far apart on y, and they still share a
        // group, whose centroid is (0.10+0.12)/2 = 0.11.
        ReadData.ds.data[0] = new double[] { 0.10, 0.12, 0.50, 0.90 };
        ReadData.ds.data[1] = new double[] { 0.10, 0.90, 0.50, 0.90 };
        new classDotData(0, 1);
        assertEquals(2, classDotData.getLocals(0).size());
        assertEquals(1, classDotData.getLocals(2).size());
        assertEquals(0.11, classDotData.xCentroid[0], 1e-12);
        // The groups are built first, then MSE.built, then the push for dot 0.
        MSE.built();
        double[] push = MSE.computMovingVector(0);
        assertFalse(Double.isNaN(push[0]) || Double.isNaN(push[1]), "dots 0 and 1 share their centroid");
    }
}
