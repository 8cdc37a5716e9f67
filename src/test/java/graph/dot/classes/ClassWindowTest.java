/*
 * Starts the app, shows the Dotplots panel and clicks its set-class button once for all tests to
 * open the "Set Classes" window. The tests then check that the class view's VTK dots in classModel
 * follow the bands table, the variable combo, the sliders and the picking modes. The last test
 * checks that the Set button writes the bands into ReadData.ds as classes and that the main dot
 * plot follows them. Every test shares the one window, so each undoes its changes in a finally
 * block, and close disposes only frames with that title.
 */
package graph.dot.classes;

import static graph.App.edt;
import static graph.App.mode;
import static org.junit.jupiter.api.Assertions.*;

import dataReader.ReadData;

import graph.App;
import graph.dot.DotPanel;
import graph.dot.classModel.Axes;
import graph.dot.classModel.classDotData;
import graph.dot.classModel.classDotplots;
import graph.dot.classModel.classModel;
import graph.dot.classModel.util;
import graph.dot.util.TableView;
import graph.dot.util.TableViewModel;
import graph.util.TableViewCTF;

import java.awt.Color;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vtk.vtkVectorText;

/** What the "Set Classes" window does, opened from the Dotplots tab's button. */
class ClassWindowTest {

    @BeforeAll
    static void open() {
        App.start();
        App.show(DotPanel.mainPanel);
        // The click runs on the Swing event thread through edt, and the 1500 ms pause comes before
        // any test reads the window.
        edt(() -> DotPanel.setClassButton.doClick());
        App.pause(1500);
    }

    @AfterAll
    static void close() {
        edt(() -> { for (Frame f : Frame.getFrames()) if ("Set Classes".equals(f.getTitle())) f.dispose(); });
    }

    /**
     * Turns AWT channels from 0 to 255 into the 0 to 1 fractions VTK returns, so Color.YELLOW
     * becomes {1, 1, 0}.
     */
    static double[] rgb(Color c) {
        return new double[] { c.getRed() / 255.0, c.getGreen() / 255.0, c.getBlue() / 255.0 };
    }

    static double[] color(int dot) {
        return classModel.dotActors[dot].GetProperty().GetColor();
    }

    /**
     * Each point's actor must carry the colour in column 3 of the band row its class value
     * indexes.
     */
    static void assertBandColours() {
        for (int i = 0; i < ReadData.ds.nPts; i++)
            assertArrayEquals(rgb((Color) TableViewModel.data[util.getClassValue(i)][3]), color(i), 1e-9);
    }

    @Test
    void opensWithTheBandColouredDotPlotAlongX() {
        // The window opens on column 0, Year, with bands running from 1999 (band 0's lower bound)
        // up to 2009 (band 2's upper bound).
        assertEquals(0, classPanel.varIndexXCombo.getSelectedIndex());
        assertEquals(1999.0, TableViewModel.data[0][1]);
        assertEquals(2009.0, TableViewModel.data[2][2]);
        assertBandColours();
        // HasViewProp returns 1 when the actor is in the renderer.
        for (int i = 0; i < ReadData.ds.nPts; i++) assertEquals(1, classModel.ren.HasViewProp(classModel.dotActors[i]));
        assertEquals("Year", classModel.xText.GetText());
        // After Axes.remove the minimum's label is no longer in the renderer. The labels are
        // rebuilt afterwards because xLabels reads them later.
        edt(() -> Axes.remove());
        try {
            assertEquals(0, classModel.ren.HasViewProp(Axes.yTextActor[0]), "the minimum's label");
        } finally {
            edt(() -> { Axes.removeTextAlongX(); Axes.createTextAlongX(); });
        }
    }

    /**
     * Reads the first three label actors' texts back from their vtkVectorText inputs.
     */
    static List<String> xLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 3; i++) labels.add(((vtkVectorText) Axes.yTextActor[i].GetMapper().GetInputAlgorithm()).GetText());
        return labels;
    }

    @Test
    void bandEditsRedrawTheDots() {
        Object max = TableViewModel.data[0][2];
        // Moves band 0's upper bound to 2004 and recolours band 2, both through the table so its
        // edit path redraws the dots.
        edt(() -> { TableView.table.setValueAt(2004.0, 0, 2); TableView.table.setValueAt(Color.YELLOW, 2, 3); });
        try {
            assertBandColours();
            // Record 41 is the first of 2003, which now lies below band 0's new upper bound of
            // 2004, so it takes band 0's BLUE.
            int firstOf2003 = 41;
            assertEquals("2003", ReadData.ds.rawData[firstOf2003][0]);
            assertArrayEquals(rgb(Color.BLUE), color(firstOf2003), 1e-9);
            assertArrayEquals(rgb(Color.YELLOW), color(124), 1e-9);
        } finally {
            edt(() -> { TableView.table.setValueAt(max, 0, 2); TableView.table.setValueAt(Color.RED, 2, 3); });
        }
    }

    @Test
    void variableChangeRecomputesTheBands() {
        // Choosing column 5 recomputes the bands, so band 0's lower bound must equal the smallest
        // raw value in that column.
        edt(() -> classPanel.varIndexXCombo.setSelectedIndex(5));
        try {
            double min = Double.MAX_VALUE;
            for (int i = 0; i < ReadData.ds.nPts; i++) min = Math.min(min, Double.parseDouble(ReadData.ds.rawData[i][5]));
            assertEquals(min, TableViewModel.data[0][1]);
            assertBandColours();
            // Column 3's axis labels are compared as their formatted text.
            edt(() -> classPanel.varIndexXCombo.setSelectedIndex(3));
            assertEquals(List.of("-12.1", "8.0", "28.2"), xLabels());
        } finally {
            edt(() -> classPanel.varIndexXCombo.setSelectedIndex(0));
        }
    }

    @Test
    void slidersAndDotRadiusReshapeTheDots() {
        // An opacity of 40 shows as "0.40". A radius of 0.03 should give a dot about 0.06 wide,
        // twice the radius.
        edt(() -> { classPanel.dotOpacitySlider.setValue(40); classPanel.DotRadiusSpinner.setValue(0.03); });
        try {
            assertEquals("0.40", classPanel.dotOpacityCurrentValue.getText());
            assertEquals(0.4, classModel.dotActors[0].GetProperty().GetOpacity(), 1e-9);
            // Bounds are read after a render so they reflect the new radius.
            edt(() -> classModel.renWin.Render());
            double[] b = classModel.dotActors[0].GetBounds();
            assertEquals(0.06, b[1] - b[0], 0.01);
            double top = b[5];
            // Halving the z scale must not raise the dot's top.
            edt(() -> { classPanel.dotZscaleSlider.setValue(50); classModel.renWin.Render(); });
            assertTrue(classModel.dotActors[0].GetBounds()[5] <= top);
        } finally {
            edt(() -> { classPanel.dotOpacitySlider.setValue(100); classPanel.DotRadiusSpinner.setValue(0.05);
                        classPanel.dotZscaleSlider.setValue(100); });
        }
    }

    @Test
    void selectionModesInTheClassView() {
        mode("Dot");
        // Returns the screen x and y of a dot actor and that dot's index.
        int[] p = edt(() -> App.screenPoint(classModel.renWin, classModel.ren, classModel.dotActors));
        int dot = p[2];
        App.move(classModel.renWin, p[0], p[1]);
        // Hovering turns the dot white, clicking selects it and turns it black, and a click in the
        // corner at (2, 2) clears the selection.
        assertArrayEquals(new double[] { 1, 1, 1 }, color(dot), 1e-9);
        App.click(classModel.renWin, p[0], p[1]);
        assertTrue(classPointPicker.isSelected[dot]);
        assertArrayEquals(new double[] { 0, 0, 0 }, color(dot), 1e-9);
        App.click(classModel.renWin, 2, 2);
        assertFalse(classPointPicker.isSelected[dot]);

        mode("Column");
        App.click(classModel.renWin, p[0], p[1]);
        // Column mode selects every dot in the clicked dot's column group.
        for (Object o : classDotData.getLocals(classPointPickerUtil.getDotColumn(classModel.dotActors[dot])))
            assertTrue(classPointPicker.isSelected[(Integer) o]);
        App.click(classModel.renWin, 2, 2);

        mode("Class");
        int cls = ReadData.ds.classValues[dot];
        App.click(classModel.renWin, p[0], p[1]);
        // Class mode selects exactly the points whose class equals the clicked dot's class.
        for (int i = 0; i < ReadData.ds.nPts; i++) assertEquals(ReadData.ds.classValues[i] == cls, classPointPicker.isSelected[i]);
        App.click(classModel.renWin, 2, 2);

        mode("Shrink class");
        App.click(classModel.renWin, p[0], p[1]);
        assertTrue(classDotplots.isShrinked[cls]);
        // The shrink changed the class dot plots, so they are rebuilt and the mode goes back to
        // Dot for later tests.
        edt(() -> { classDotplots.remove(); classDotplots.add(); });
        mode("Dot");
    }

    @Test
    void setMakesTheBandsTheDotplotsClasses() {
        // Set is pressed while column 5 is chosen, so its bands become the classes.
        edt(() -> { classPanel.varIndexXCombo.setSelectedIndex(5); classPanel.setClassButton.doClick(); });
        try {
            // Within each group, dots must come in non-decreasing class order.
            for (int col = 0; col < ReadData.ds.nPts; col++) {
                List<?> dots = classDotData.getLocals(col);
                for (int j = 1; j < dots.size(); j++)
                    assertTrue(ReadData.ds.classValues[(Integer) dots.get(j - 1)] <= ReadData.ds.classValues[(Integer) dots.get(j)],
                            "the class view's stacks follow the new classes");
            }
            assertEquals(3, ReadData.ds.nClasses);
            assertArrayEquals(new String[] { "0", "1", "2" }, ReadData.ds.classNames);
            // Every record in the file gets the class of the band it falls in.
            for (int i = 0; i < ReadData.ds.nPtsInFile; i++) assertEquals(util.getClassValue(i), ReadData.ds.classValues[i]);
            // The main panel's colour table and control points show the three new classes.
            assertEquals("1", DotPanel.tableViewCTF.table.getValueAt(1, 0));
            assertEquals(3, TableViewCTF.cpArray.length);
            assertEquals("1", vtk.dot.Model.textActor[0][2].GetInput());
            assertArrayEquals(vtk.dot.util.getRGB(ReadData.ds.classValues[60]),
                    vtk.dot.Model.dotActors[60].GetProperty().GetColor(), 1e-9);
        } finally {
            // Returns to column 0 and opens App.DATA again after Set rewrote the classes in
            // ReadData.ds.
            edt(() -> classPanel.varIndexXCombo.setSelectedIndex(0));
            App.open(App.DATA);
        }
    }
}
