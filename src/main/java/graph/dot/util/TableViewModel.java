/*
 * Holds a three-row table of classes, each with a Min, a Max and a Color. Initial bounds split the
 * range of the X variable currently selected in classPanel into three equal parts. Cell edits are
 * stored in the static data array, then the class dot plots are removed, re-added and re-rendered.
 * Color edits also tell classPointPickerUtil to update the selected actor color.
 */
package graph.dot.util;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.dot.classModel.classDotplots;
import graph.dot.classModel.classModel;
import graph.dot.classes.classPanel;
import graph.dot.classes.classPointPickerUtil;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

public class TableViewModel extends AbstractTableModel {
    private String[] columnNames = new String[0];
    /**
     * Static, so it is shared across instances and replaced by each constructor.
     */
    public static Object[][] data = new Object[0][];
    int classNum = 3;
    int colNum = 4;

    public TableViewModel(DataSource ds) {
        data = new Object[classNum][colNum];
        for (int i = 0; i < classNum; i++) {
            data[i][0] = i+"";
        }
        // set mins and maxs to something nice
        double max = getMax();
        double min = getMin();
        data[0][1] = new Double(min); // min 1
        // For min 0 and max 9, the rows become 0 to 3, 3 to 6 and 6 to 9, because adjacent bounds
        // use the same expression.
        data[0][2] = new Double(NumberFormat.format1(min+(max-min)/3.0)); // max 1
        data[1][1] = new Double(NumberFormat.format1(min+(max-min)/3.0)); // min 2
        data[1][2] = new Double(NumberFormat.format1(min+2*(max-min)/3.0)); // max 2
        data[2][1] = new Double(NumberFormat.format1(min+2*(max-min)/3.0)); // min 3
        data[2][2] = new Double(max); // max 3
        //
        data[0][3] = Color.BLUE;
        data[1][3] = Color.GREEN;
        data[2][3] = Color.RED;

        columnNames = new String[colNum];
        columnNames[0] = "Class";
        columnNames[1] = "Min";
        columnNames[2] = "Max";
        columnNames[3] = "Color";
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

     /*
      * JTable uses this method to determine the default renderer/
      * editor for each cell.
      */
    public Class getColumnClass(int c) {
        // Row 0 gives String, Double, Double and Color, which select the renderer and editor for
        // each column.
        return getValueAt(0, c).getClass();
    }

     /*
      * Don't need to implement this method unless your table's
      * editable.
      */
    public boolean isCellEditable(int row, int col) {
        return true;
    }


    public void setValueAt(Object value, int row, int col) {
        if(col == 3) { // use actor selector
            data[row][col] = value;
            fireTableCellUpdated(row, col);
            // The row index identifies the class whose actor color changes.
            classPointPickerUtil.setActorSelectedColor(row);
            // Removing and re-adding rebuilds the plot from the updated data before the render
            // window redraws.
            classDotplots.remove();
            classDotplots.add();
            classModel.renWin.Render();
        } else { // use normal code
            // Class, Min and Max edits are stored without a cell-update event.
            data[row][col] = value;
            classDotplots.remove();
            classDotplots.add();
            classModel.renWin.Render();
        }
     }

    private static double getMax() {
         // Starts at the most negative finite double, so any data value replaces it; with no
         // points, that start value is returned.
         double max = -Double.MAX_VALUE;
         
         int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();

         for (int i = 0; i < ReadData.ds.nPts; i++) {
             // Values are stored as text and parsed here; a non-numeric entry throws
             // NumberFormatException.
             double d = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
             if (max < d) max = d;
         }
         return max;
    }

    private static double getMin() {
         // Mirrors getMax, starting at the largest finite double so the first value always becomes
         // the minimum.
         double min = Double.MAX_VALUE;

         int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
         
         for (int i = 0; i < ReadData.ds.nPts; i++) {
             double d = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
             if (min > d) min = d;
         }
         return min;
    }
}
