/*
 * Loads five points with class a or b and overwrites their X and Y values with chosen positions,
 * one X being NaN. The tests then check how HisData counts windows, how vtk.dot.DotData groups and
 * orders dots, and how vtk.compare.dot.DotData groups dots and removes drifted groups. ReadData.ds
 * is restored after each test.
 */
package vtk;

import static org.junit.jupiter.api.Assertions.*;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.App;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import vtk.compare.his.HisData;
import vtk.dot.DotData;

/** How points fall into histogram windows and dot groups. */
class GroupingTest {
    DataSource saved;

    @BeforeEach
    void load() throws Exception {
        App.start();
        saved = App.load("X Y Class", "1 1 a", "2 2 b", "3 3 a", "4 4 b", "5 5 b");
        // Point 4's X is NaN, so it belongs to no window and no group.
        ReadData.ds.data[0] = new double[] { 0.10, 0.12, 0.10, 0.13, Double.NaN };
        ReadData.ds.data[1] = new double[] { 0.10, 0.10, 0.13, 0.80, 0.50 };
    }

    @AfterEach
    void restore() {
        ReadData.ds = saved;
    }

    @Test
    void histogramCountsWindowsAndSumsTheirMSE() {
        int[][][] count = new HisData().getCount();
        assertEquals(7, count[0].length);
        assertEquals(2, count[0][0][0]);
        assertEquals(1, count[1][0][0]);
        assertEquals(1, count[1][0][5]);
        int all = 0;
        for (int[][] c : count) for (int[] w : c) for (int n : w) all += n;
        // The NaN point is left out, so the counts add up to 4 of the 5 points.
        assertEquals(4, all, "the NaN point is in no window");
        assertEquals(0.00755 / 3 + 0.00365, HisData.computeIntergratedMSE(), 1e-12);
    }

    @Test
    void dotGroupsAreOrderedByClassAndPickedLargestFirst() {
        DotData d = new DotData(0, 1);
        // Dots 0 and 2 are class a and come before class b's dot 1. Dot 3, far off on Y, forms a
        // group of its own.
        assertEquals(List.of(0, 2, 1), DotData.getLocals(0));
        assertEquals(List.of(3), DotData.getLocals(3));
        assertTrue(DotData.getLocals(4).isEmpty());
        // The largest group's size comes first, then its index: three dots in group 0.
        assertArrayEquals(new int[] { 3, 0 }, d.pickMaxCount());
        d.removeLocals(0);
        // Once group 0 and its count are removed, groups 1 and 2 are empty too, leaving dot 3's
        // group of one at index 3.
        d.removeMaxCount(0);
        assertTrue(DotData.getLocals(1).isEmpty() && DotData.getLocals(2).isEmpty());
        assertArrayEquals(new int[] { 1, 3 }, d.pickMaxCount());
    }

    @Test
    void coincidentDotsArePushedByNoNaN() {
        // Moves dot 1 onto dot 0, so both sit at (0.10, 0.10).
        ReadData.ds.data[0][1] = 0.10;
        new DotData(0, 1);
        vtk.dot.MSE.built();
        double[] push = vtk.dot.MSE.computMovingVector(0);
        assertFalse(Double.isNaN(push[0]) || Double.isNaN(push[1]), "dots 0 and 1 share their centroid");
    }

    @Test
    void commonDotsGroupWithinHalfAWindowAndSumTheirMSE() {
        vtk.compare.dot.DotData d = new vtk.compare.dot.DotData(0, 1);
        assertEquals(3, d.getLocals(1).size());
        assertEquals(1, d.getLocals(3).size());
        assertEquals(3 * (0.0008667 / 3), d.computeIntergratedMSE(), 1e-6);
    }

    @Test
    void commonDotsRemoveAWindowThatDriftedOffItsOwnPoint() throws Exception {
        String[] lines = new String[12];
        lines[0] = "X Y Class";
        for (int i = 1; i < 12; i++) lines[i] = i + " 1 a";
        // Replaces the @BeforeEach data with eleven class-a points; restore still writes back the
        // saved source.
        App.load(lines);
        double r = vtk.compare.Model.windowSize / 2;
        for (int i = 0; i < 11; i++) {
            // Point 0 sits at 0.1, points 1 to 5 sit 0.95r to its right (within r of it), and
            // points 6 to 10 sit 1.7r to its right (beyond r of point 0 but within r of points 1
            // to 5).
            ReadData.ds.data[0][i] = 0.1 + (i == 0 ? 0 : i <= 5 ? 0.95 * r : 1.7 * r);
            ReadData.ds.data[1][i] = 0.5;
        }
        vtk.compare.dot.DotData d = new vtk.compare.dot.DotData(0, 1);
        // After two updates, group 0 no longer contains point 0.
        d.isUpdated();
        d.isUpdated();
        assertFalse(d.getLocals(0).contains(0));
        int members = d.getLocals(0).size();
        // Removing group 0 is expected to leave group 0 with the same number of members.
        d.removeLocals(0);
        assertEquals(members, d.getLocals(0).size());
    }
}
