/*
 * Exercises the Dotplots tab on the shared window: dot colours against the class colour scale,
 * class sliders, variable combos, shape sliders and spinners, controller check boxes, the four
 * selection modes through synthetic mouse events, table selection, the prediction buttons and the
 * class window. Expected colours are recomputed through ColorScales from the current slider and
 * scale, and most tests put back what they change because the other test class sees the same
 * state.
 */
package graph.dot;

import static graph.App.edt;
import static graph.App.mode;
import static org.junit.jupiter.api.Assertions.*;

import dataReader.ReadData;

import graph.App;
import graph.dot.classes.classPanel;
import graph.util.ColorScales;
import graph.util.ColorScalesCombo;
import graph.util.TableView;
import graph.util.TableViewCTF;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vtk.dot.DotData;
import vtk.dot.Dotplots;
import vtk.dot.Model;
import vtk.vtkActor;

/** What the Dotplots tab does, through its widgets, listeners and the mouse on its 3D view. */
class DotplotsTabTest {

    @BeforeAll
    static void start() {
        App.start();
        // The tab is brought to the front first so its render window is drawn; picking and the
        // bounds checks below read the drawn scene.
        App.show(DotPanel.mainPanel);
    }

    static double[] rgb(Color c) {
        return new double[] { c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0 };
    }

    static double[] classColor(int cls) {
        // A class's colour is its slider position (0..100, divided by 100) on the scale picked in
        // the colour function combo, with no blend toward white.
        return rgb(ColorScales.getColor(TableViewCTF.cpArray[cls].colorSlider.getValue() / 100.0,
                ColorScales.scalesList[ColorScalesCombo.scalesComboList.getSelectedIndex()], 0f));
    }

    static double[] color(int dot) {
        return Model.dotActors[dot].GetProperty().GetColor();
    }

    static boolean shown(vtkActor a) {
        return Model.ren.HasViewProp(a) == 1;
    }

    @Test
    void startDrawsClassColouredDotsPointsAxesLegendAndTables() {
        for (int i = 0; i < ReadData.ds.nPts; i++) {
            assertTrue(shown(Model.dotActors[i]) && shown(Model.dataPointActors[i]));
            // Every dot starts in its class colour, and both the dot and its data point sphere are
            // in the renderer.
            assertArrayEquals(classColor(ReadData.ds.classValues[i]), color(i), 1e-9);
        }
        assertTrue(shown(Model.axesActor));
        assertEquals("Year", Model.xText.GetText());
        assertEquals("DOTPLOTS", Model.textActor[0][0].GetInput());
        for (int c = 0; c < ReadData.ds.nClasses; c++) {
            // The legend's first text line is the title; class c's name is line c + 1, beside a
            // patch in its colour.
            assertEquals(ReadData.ds.classNames[c], Model.textActor[0][c + 1].GetInput());
            assertArrayEquals(classColor(c), Model.legendActor[0][c].GetProperty().GetColor(), 1e-9);
        }
        assertEquals(125, TableView.table.getRowCount());
        assertEquals("Selected Color", TableView.table.getColumnName(TableView.table.getColumnCount() - 1));
        assertEquals(3, TableViewCTF.cpArray.length);
        assertEquals(100, TableViewCTF.cpArray[2].colorSlider.getValue());
    }

    @Test
    void colourFunctionRecoloursEveryClass() {
        edt(() -> ColorScalesCombo.scalesComboList.setSelectedIndex(5));
        try {
            for (int i = 0; i < ReadData.ds.nPts; i++)
                assertArrayEquals(classColor(ReadData.ds.classValues[i]), color(i), 1e-9);
            // Index 5 is "gray", black to white; class 1's slider is expected at 50, and value 0.5
            // lands halfway: 127.5 per channel, rounded to 128.
            assertArrayEquals(rgb(ColorScales.getColor(0.5, "gray", 0f)), classColor(1));
        } finally {
            edt(() -> ColorScalesCombo.scalesComboList.setSelectedIndex(0));
        }
    }

    @Test
    void classSliderInTheTableRecoloursThatClass() {
        // ColorScalesEditor hands back the renderer's component, so the cell editor is the class's
        // own ColorPanel and moving its slider recolours at once.
        JTable table = DotPanel.tableViewCTF.table;
        edt(() -> {
            table.editCellAt(0, 1);
            assertSame(TableViewCTF.cpArray[0], table.getEditorComponent());
            TableViewCTF.cpArray[0].colorSlider.setValue(100);
        });
        try {
            for (int i = 0; i < ReadData.ds.nPts; i++)
                if (ReadData.ds.classValues[i] == 0) assertArrayEquals(new double[] { 1, 0, 0 }, color(i), 1e-9);
                else assertArrayEquals(classColor(ReadData.ds.classValues[i]), color(i), 1e-9);
        } finally {
            // The slider goes back to 0, and the edit is stopped so the table no longer holds the
            // panel as its editor.
            edt(() -> { TableViewCTF.cpArray[0].colorSlider.setValue(0); table.getCellEditor().stopCellEditing(); });
        }
    }

    @Test
    void variableChangeRedrawsDotsAndPoints() {
        edt(() -> DotPanel.varIndexXCombo.setSelectedIndex(3));
        try {
            assertEquals("Temperature", Model.xText.GetText());
            // Point 9's sphere moves to the scaled value of variable 3, now on X.
            assertEquals(ReadData.ds.data[3][9], Model.dataPointActors[9].GetCenter()[0], 1e-3);
            assertTrue(shown(Model.dotActors[9]) && shown(Model.dataPointActors[9]));
        } finally {
            edt(() -> DotPanel.varIndexXCombo.setSelectedIndex(0));
        }
    }

    @Test
    void slidersAndDotRadiusReshapeTheDots() {
        int col = largestColumn();
        // The last entry of that column's list names the point whose dot is compared; bounds[5] is
        // its top z.
        int top = (Integer) DotData.getLocals(col).get(DotData.getLocals(col).size() - 1);
        double height = Model.dotActors[top].GetBounds()[5];
        edt(() -> { DotPanel.dotOpacitySlider.setValue(30); DotPanel.dotCompressSlider.setValue(50); });
        try {
            assertEquals(0.3, Model.dotActors[top].GetProperty().GetOpacity(), 1e-9);
            assertEquals("0.50", DotPanel.dotCompressCurrentValue.getText());
            App.edt(() -> Model.renWin.Render());
            assertTrue(Model.dotActors[top].GetBounds()[5] < height);
        } finally {
            edt(() -> { DotPanel.dotOpacitySlider.setValue(100); DotPanel.dotCompressSlider.setValue(100); });
        }
        edt(() -> DotPanel.DotRadiusSpinner.setValue(0.08));
        try {
            assertEquals(0.08, Model.dotRadius);
            double[] b = Model.dotActors[top].GetBounds();
            assertTrue(b[1] - b[0] > 0.1, "dots rebuilt with the new radius");
        } finally {
            edt(() -> DotPanel.DotRadiusSpinner.setValue(0.05));
        }
    }

    static int largestColumn() {
        int best = 0;
        // Strictly greater, so ties keep the lower column; the loop bound is the point count, used
        // here as the range of column indices.
        for (int c = 0; c < ReadData.ds.nPts; c++)
            if (DotData.getLocals(c).size() > DotData.getLocals(best).size()) best = c;
        return best;
    }

    @Test
    void controllerCheckBoxesHideAndShowPointsAndAxis() {
        JCheckBox points = App.find(DotPanel.left, JCheckBox.class, "Data Points");
        JCheckBox axis = App.find(DotPanel.left, JCheckBox.class, "Axis");
        // Each click toggles its box, so one pair of clicks hides the points and the axis and a
        // second pair shows them again.
        edt(() -> { points.doClick(); axis.doClick(); });
        assertFalse(shown(Model.dataPointActors[0]) || shown(Model.axesActor));
        edt(() -> { points.doClick(); axis.doClick(); });
        assertTrue(shown(Model.dataPointActors[0]) && shown(Model.axesActor));
        vtkActor top = vtk.dot.Axes.pointAlongZ[2];
        edt(() -> { DotPanel.DotRadiusSpinner.setValue(0.2); DotPanel.varIndexXCombo.setSelectedIndex(2); });
        try {
            // With radius 0.2 and variable 2 on X, the tick pointAlongZ[2] is expected hidden, and
            // turning the axis off and on must not bring it back.
            assertFalse(shown(top), "two ticks at radius 0.2");
            edt(() -> { axis.doClick(); axis.doClick(); });
            assertFalse(shown(top));
        } finally {
            edt(() -> { DotPanel.DotRadiusSpinner.setValue(0.05); DotPanel.varIndexXCombo.setSelectedIndex(0); });
        }
    }

    @Test
    void selectionModesPickDotsColumnsClassesAndShrink() {
        mode("Dot");
        // Picks a dot that is in front at its own centre, so the clicks below hit that dot and no
        // other.
        int[] p = edt(() -> App.screenPoint(Model.renWin, Model.ren, Model.dotActors));
        int dot = p[2];
        App.move(Model.renWin, p[0], p[1]);
        // Hovering in Dot mode paints the dot white; a click selects it, selects its table row and
        // paints it black.
        assertArrayEquals(new double[] { 1, 1, 1 }, color(dot), 1e-9);
        App.click(Model.renWin, p[0], p[1]);
        assertTrue(PointPicker.isSelected[dot]);
        assertTrue(TableView.table.isRowSelected(dot));
        assertArrayEquals(new double[] { 0, 0, 0 }, color(dot), 1e-9);
        // A click at (2, 2), near the corner, is expected to hit no dot and clear the selection,
        // restoring the class colour.
        App.click(Model.renWin, 2, 2);
        assertFalse(PointPicker.isSelected[dot]);
        assertEquals(0, TableView.table.getSelectedRowCount());
        assertArrayEquals(classColor(ReadData.ds.classValues[dot]), color(dot), 1e-9);

        mode("Column");
        App.click(Model.renWin, p[0], p[1]);
        // Column mode selects every point of the clicked dot's column, and the same rows in the
        // table.
        List<?> column = DotData.getLocals(PointPickerUtil.getDotColumn(Model.dotActors[dot]));
        assertEquals(column.size(), TableView.table.getSelectedRowCount());
        for (Object o : column) assertTrue(PointPicker.isSelected[(Integer) o]);
        App.click(Model.renWin, 2, 2);

        mode("Class");
        int cls = ReadData.ds.classValues[dot];
        // Class mode selects every point of the clicked dot's class; the dot is hovered first,
        // then clicked.
        App.move(Model.renWin, p[0], p[1]);
        App.click(Model.renWin, p[0], p[1]);
        int members = 0;
        for (int i = 0; i < ReadData.ds.nPts; i++)
            if (ReadData.ds.classValues[i] == cls) { members++; assertTrue(PointPicker.isSelected[i]); }
        assertEquals(members, TableView.table.getSelectedRowCount());
        App.click(Model.renWin, 2, 2);
        assertEquals(0, TableView.table.getSelectedRowCount());

        mode("Shrink class");
        double width = Model.dotActors[dot].GetBounds()[1] - Model.dotActors[dot].GetBounds()[0];
        App.click(Model.renWin, p[0], p[1]);
        // Shrink class flags the class, and after a render its dots are less than half as wide.
        assertTrue(Dotplots.isShrinked[cls]);
        edt(() -> Model.renWin.Render());
        assertTrue(Model.dotActors[dot].GetBounds()[1] - Model.dotActors[dot].GetBounds()[0] < width / 2);
        // Removing and re-adding the dots undoes the shrink, and the mode goes back to Dot because
        // selectionMode is static and read by every later pick.
        edt(() -> { Dotplots.remove(); Dotplots.add(); });
        mode("Dot");
    }

    @Test
    void tableSelectionSelectsDotsAndItsColourRepaintsThem() {
        edt(() -> TableView.table.setRowSelectionInterval(3, 4));
        assertTrue(PointPicker.isSelected[3] && PointPicker.isSelected[4] && !PointPicker.isSelected[5]);
        assertArrayEquals(new double[] { 0, 0, 0 }, color(4), 1e-9);
        // The last column is "Selected Color"; writing blue there repaints dot 4 blue while it is
        // selected.
        edt(() -> TableView.table.setValueAt(Color.BLUE, 4, TableView.table.getColumnCount() - 1));
        assertArrayEquals(new double[] { 0, 0, 1 }, color(4), 1e-9);
        edt(() -> TableView.table.clearSelection());
        assertArrayEquals(classColor(ReadData.ds.classValues[4]), color(4), 1e-9);
    }

    @Test
    void predictWaterUsagePrintsTheRowsClass() {
        edt(() -> DotPanel.RowIdSpinner.setValue(7));
        String out = App.console(() -> DotPanel.buttonPredictWater.doClick());
        assertTrue(out.contains("*************************COM: 7"), out);
        assertTrue(out.matches("(?s).*Predicted Class: [012]\\R.*"), out);
    }

    @Test
    void testWaterUsageWritesResultAndPrintsAccuracy() throws Exception {
        String out = App.console(() -> DotPanel.buttonTestPredictWater.doClick());
        assertTrue(out.matches("(?s).*Bayesian Classifies correctly: \\d+\\.\\d\\d\\R.*"), out);
        List<String> lines = Files.readAllLines(new File("result.txt").toPath());
        // A header plus one line per point, 125 in all; the last row's id is 124, so ids start at
        // 0.
        assertEquals(126, lines.size());
        assertTrue(lines.get(125).startsWith("124, "));
    }

    @Test
    void predictUsage2009WritesBothFiles() throws Exception {
        App.console(() -> DotPanel.buttonPredict2009.doClick());
        for (String f : new String[] { "resultWater2009.txt", "resultElec2009.txt" }) {
            List<String> lines = Files.readAllLines(new File(f).toPath());
            assertEquals(10, lines.size(), f);
            // Each file holds a header and nine rows; the first data line begins with 4.
            assertTrue(lines.get(1).matches("4, \\d+\\.\\d\\d, \\d+\\.\\d\\d, \\d+\\.\\d\\d, [012]"), lines.get(1));
        }
        for (int com = 0; com < 9; com++) {
            // Rows 116 to 124, the file's last nine, are year 2009 with months 4 to 12.
            assertEquals("2009", ReadData.ds.rawData[116 + com][0]);
            assertEquals("" + (com + 4), ReadData.ds.rawData[116 + com][1]);
        }
    }

    @Test
    void setClassesOpensTheClassWindow() {
        // Pressing Set twice opens the class window again; the second window must not leave extra
        // listeners on classPanel's static buttons.
        edt(() -> { DotPanel.setClassButton.doClick(); DotPanel.setClassButton.doClick(); });
        try {
            assertTrue(edt(() -> {
                for (Frame f : Frame.getFrames()) if ("Set Classes".equals(f.getTitle()) && f.isShowing()) return true;
                return false;
            }));
            for (javax.swing.JButton b : new javax.swing.JButton[] { classPanel.setClassButton, classPanel.hillClimming, classPanel.MSEButton })
                assertEquals(1, b.getActionListeners().length, "the second window's buttons");
        } finally {
            edt(() -> { for (Frame f : Frame.getFrames()) if ("Set Classes".equals(f.getTitle())) f.dispose(); });
        }
    }
}
