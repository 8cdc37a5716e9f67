/*
 * Drives the Common tab's options table and widgets on the running window and checks what lands in
 * the histogram and dotplot renderers. Each test picks entries in the rows' "Select option"
 * combos, and AfterEach sets rows 0 to 3 back to the blank entry so every test starts with nothing
 * drawn. Tests that move a slider, spinner or combo set it back in finally, since the window is
 * shared with the other test class.
 */
package graph.compare;

import static graph.App.edt;
import static org.junit.jupiter.api.Assertions.*;

import dataReader.ReadData;

import graph.App;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vtk.compare.LegendMSE;
import vtk.compare.Model;
import vtk.compare.dot.DotModel;
import vtk.compare.his.HisData;
import vtk.compare.his.HisModel;
import vtk.vtkActor;

/** What the Common tab does, through its table, widgets and listeners. */
class CommonTabTest {
    /**
     * Indexes of the entries in the "Select option" combo; entry 0 is blank and removes the row's
     * drawing.
     */
    static final int DOTPLOTS = 1, HISTOGRAM = 2, GROUND = 3, POINTS = 4;

    @BeforeAll
    static void start() {
        App.start();
    }

    @AfterEach
    void clearRows() {
        for (int row = 0; row < 4; row++) option(row, 0);
    }

    /** Picks an entry of the row's "Select option" combo; choosing it ends the edit. */
    static void option(int row, int entry) {
        edt(() -> {
            JTable table = App.find(GraphPanel.left, JTable.class, null);
            // Starting the edit installs the row's combo as editor; the cast fails if that cell
            // has another editor.
            table.editCellAt(row, 1);
            ((JComboBox<?>) table.getEditorComponent()).setSelectedIndex(entry);
        });
    }

    static int shown(vtkActor[] actors) {
        int n = 0;
        for (vtkActor a : actors) if (a != null && HisModel.ren.HasViewProp(a) == 1) n++;
        return n;
    }

    static int dotsShown() {
        int n = 0;
        for (java.util.ArrayList<?> l : DotModel.dotActors)
            for (Object a : l) if (DotModel.ren.HasViewProp((vtkActor) a) == 1) n++;
        return n;
    }

    static int windows() {
        // Windows per axis of the histogram grid: 7 at the start window size 0.15 and 5 at 0.25,
        // as the window-size test asserts.
        return HisModel.hisActors[0].length;
    }

    @Test
    void startShowsAxesTitledWithTheFirstTwoColumns() {
        // The default data file has 125 points, and the axis titles show that the X and Y combos
        // start on the first two columns.
        assertEquals(125, ReadData.ds.nPts);
        assertEquals("Year", HisModel.xText.GetText());
        assertEquals("Month", HisModel.yText.GetText());
        assertEquals("Year", DotModel.xText.GetText());
        assertEquals(1, HisModel.ren.HasViewProp(HisModel.axesActor));
        assertEquals(1, DotModel.ren.HasViewProp(DotModel.axesActor));
    }

    @Test
    void openReadsTheFileAndRebuildsBothTabs() {
        option(0, HISTOGRAM);
        // With a histogram row set, opening another file must rebuild it for the new data:
        // small.txt has three variables and three classes, so three class arrays and three bars.
        App.open("src/test/resources/small.txt");
        try {
            assertEquals(4, ReadData.ds.nPts);
            assertEquals("src/test/resources/small.txt", GraphPanel.filePathText.getText());
            assertEquals("A", HisModel.xText.GetText());
            assertEquals("C", GraphPanel.varIndexXCombo.getItemAt(2));
            assertEquals("C", graph.dot.DotPanel.varIndexYCombo.getItemAt(2));
            assertEquals(3, HisModel.hisActors.length);
            int bars = 0;
            for (vtkActor[][] c : HisModel.hisActors) for (vtkActor[] w : c) bars += shown(w);
            assertEquals(3, bars);
            assertEquals(4, graph.util.TableView.table.getRowCount());
            assertEquals(3, graph.util.TableViewCTF.cpArray.length);

            dataReader.DataSource loaded = ReadData.ds;
            // An unreadable path leaves the old data set, the table and the bars as they were.
            App.open("src/test/resources/missing.txt");
            assertSame(loaded, ReadData.ds);
            assertEquals(4, graph.util.TableView.table.getRowCount());
            bars = 0;
            for (vtkActor[][] c : HisModel.hisActors) for (vtkActor[] w : c) bars += shown(w);
            assertEquals(3, bars);
        } finally {
            // Reopens the default file so later tests see the 125 points again.
            App.open(App.DATA);
        }
        assertEquals(125, graph.util.TableView.table.getRowCount());
    }

    @Test
    void histogramStacksBarsWithItsLegendAndTheRatioBesideDotplots() {
        option(2, HISTOGRAM);
        // With every row cleared, a histogram in row 2 is expected to take colour slot 1, shown
        // yellow in the table's colour column.
        assertEquals(1, Model.colorMeasure[2]);
        edt(() -> {
            JTable table = App.find(GraphPanel.left, JTable.class, null);
            assertEquals("Histogram", ((JLabel) table.prepareRenderer(table.getCellRenderer(2, 1), 2, 1)).getText());
            assertEquals(Color.YELLOW, table.prepareRenderer(table.getCellRenderer(2, 0), 2, 0).getBackground());
        });
        int bars = 0;
        for (vtkActor[][] c : HisModel.hisActors) for (vtkActor[] w : c) bars += shown(w);
        int expected = 0;
        // One visible bar is expected for each non-zero count of a class in a window.
        for (int[][] c : new HisData().getCount()) for (int[] w : c) for (int n : w) if (n > 0) expected++;
        assertEquals(expected, bars);
        assertTrue(LegendMSE.textHisActor.GetInput().startsWith("MSE: "));
        // The His/Dots ratio appears in the dotplot renderer only once a dotplots row is set as
        // well.
        assertEquals(0, DotModel.ren.HasViewProp(LegendMSE.textHisDotActor));
        option(3, DOTPLOTS);
        assertTrue(LegendMSE.textHisDotActor.GetInput().startsWith("His/Dots: "));
        assertEquals(1, DotModel.ren.HasViewProp(LegendMSE.textHisDotActor));
    }

    @Test
    void dotplotsDrawsOneSpherePerPointWithItsLegend() {
        option(0, DOTPLOTS);
        // A dotplots option in row 0 takes colour slot 0, and every one of the 125 points gets a
        // visible sphere.
        assertEquals(0, Model.colorMeasure[0]);
        assertEquals(125, dotsShown());
        assertTrue(LegendMSE.textDotActor.GetInput().startsWith("MSE: "));
        assertEquals(1, DotModel.ren.HasViewProp(LegendMSE.textDotActor));
    }

    @Test
    void groundTilesOnlyTheEmptyWindows() {
        option(1, GROUND);
        int[][][] count = new HisData().getCount();
        for (int i = 0; i < windows(); i++)
            for (int j = 0; j < windows(); j++) {
                int n = 0;
                for (int[][] c : count) n += c[i][j];
                vtkActor tile = HisModel.hisGroundActors[i][j];
                // A ground tile must be shown exactly where the window holds no point of any
                // class, and be absent over every other window.
                assertEquals(n == 0, tile != null && HisModel.ren.HasViewProp(tile) == 1);
            }
    }

    @Test
    void dataPointsPutASphereInBothFrames() {
        option(3, POINTS);
        assertEquals(125, shown(HisModel.dataPointActors));
        int inDot = 0;
        for (vtkActor a : DotModel.dataPointActors) if (a != null && DotModel.ren.HasViewProp(a) == 1) inDot++;
        assertEquals(125, inDot);
        double[] slot3 = HisModel.dataPointActors[0].GetProperty().GetColor();
        // Row 3's points are expected green, RGB 0, 1, 0 on VTK's 0..1 scale.
        assertArrayEquals(new double[] { 0, 1, 0 }, slot3, 1e-9);
    }

    @Test
    void blankOptionRemovesTheRowsDrawingAndFreesItsSlot() {
        option(1, HISTOGRAM);
        // Choosing the blank entry sets the row's slot to -1 and removes its bars and MSE legend;
        // a later histogram row takes slot 1 again.
        option(1, 0);
        assertEquals(-1, Model.colorMeasure[1]);
        int bars = 0;
        for (vtkActor[][] c : HisModel.hisActors) for (vtkActor[] w : c) bars += shown(w);
        assertEquals(0, bars);
        assertEquals(0, HisModel.ren.HasViewProp(LegendMSE.textHisActor));
        option(2, HISTOGRAM);
        assertEquals(1, Model.colorMeasure[2]);
    }

    @Test
    void variableChangeRedrawsForTheNewPair() {
        option(0, POINTS);
        edt(() -> GraphPanel.varIndexYCombo.setSelectedIndex(5));
        try {
            assertEquals("Water", HisModel.yText.GetText());
            assertEquals("Water", DotModel.yText.GetText());
            double[] c = HisModel.dataPointActors[7].GetCenter();
            // The sphere's y is the scaled value of variable 5 for point 7, the variable now on
            // the Y axis.
            assertEquals(ReadData.ds.data[5][7], c[1], 1e-3);
            assertEquals(1, HisModel.ren.HasViewProp(HisModel.dataPointActors[7]));
        } finally {
            // Index 1 restores the start Y variable, Month.
            edt(() -> GraphPanel.varIndexYCombo.setSelectedIndex(1));
        }
    }

    @Test
    void opacitySlidersSetTheBarsAndDotsOpacity() {
        option(0, HISTOGRAM);
        option(1, DOTPLOTS);
        // The sliders run 0..100 and map to opacity by dividing by 100: 40 gives 0.40 in the label
        // and on the bars, 70 gives 0.7 on the dots.
        edt(() -> { GraphPanel.hisOpacitySlider.setValue(40); GraphPanel.dotOpacitySlider.setValue(70); });
        try {
            assertEquals("0.40", GraphPanel.hisOpacityCurrentValue.getText());
            vtkActor bar = null;
            for (vtkActor[][] c : HisModel.hisActors) for (vtkActor[] w : c) for (vtkActor a : w) if (a != null) bar = a;
            assertEquals(0.4, bar.GetProperty().GetOpacity(), 1e-9);
            vtkActor dot = (vtkActor) DotModel.dotActors[vtk.compare.dot.Dotplots.dotData.pickMaxCount()[1]].get(0);
            assertEquals(0.7, dot.GetProperty().GetOpacity(), 1e-9);
        } finally {
            edt(() -> { GraphPanel.hisOpacitySlider.setValue(100); GraphPanel.dotOpacitySlider.setValue(100); });
        }
    }

    @Test
    void windowSizeRebuildsHistogramGroundAndDots() {
        option(0, HISTOGRAM);
        option(1, GROUND);
        option(2, DOTPLOTS);
        // A window size of 0.25 rebuilds all three drawings: 5 windows per axis for the bars and
        // the ground tiles, and dots still drawn for all 125 points.
        edt(() -> GraphPanel.WindownSizeSpinner.setValue(0.25));
        try {
            assertEquals(0.25, Model.windowSize);
            assertEquals(5, HisModel.hisActors[0].length);
            assertEquals(5, HisModel.hisGroundActors.length);
            double r = ((vtkActor) DotModel.dotActors[vtk.compare.dot.Dotplots.dotData.pickMaxCount()[1]].get(0)).GetBounds()[1];
            assertTrue(dotsShown() == 125 && r > 0);
        } finally {
            edt(() -> GraphPanel.WindownSizeSpinner.setValue(0.15));
        }
        assertEquals(7, HisModel.hisActors[0].length);
    }

    @Test
    void focalSpinnersMoveTheHistogramCamera() {
        // Only x and z change; the focal point's y stays at its start value 0.5.
        edt(() -> { GraphPanel.focalXSpinner.setValue(0.2); GraphPanel.focalZSpinner.setValue(0.3); });
        try {
            assertArrayEquals(new double[] { 0.2, 0.5, 0.3 }, HisModel.camera.GetFocalPoint(), 1e-9);
        } finally {
            edt(() -> { GraphPanel.focalXSpinner.setValue(0.5); GraphPanel.focalZSpinner.setValue(0.0); });
        }
    }
}
