/*
 * Builds a panel with a two-column table listing each class of the given data source by name
 * beside an editable color cell, scrolled inside a pane. The nested model fills its rows from the
 * data source and, as a side effect, replaces the shared static cpArray with one ColorPanel per
 * class. The color column gets its renderer and editor through the Color column type reported by
 * the model.
 */
package graph.dot.util;

import dataReader.DataSource;

import graph.util.ColorScalesEditor;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

public class TableViewCTF extends JPanel {
 
    public JTable table = null;
    public static int colorWidth = 287;
    /**
     * Static, so every instance shares one array; each new model overwrites it with panels for the
     * latest data source.
     */
    public static ColorPanel[] cpArray;

   public TableViewCTF(DataSource ds, int scale) {
       super(new GridLayout(1, 0));

       MyTableModel myTable = new MyTableModel(this, ds, scale);
       table = new JTable(myTable);

       JScrollPane scrollPane = new JScrollPane(table);
       JScrollBar horizontalBar = new JScrollBar();
       horizontalBar.setOrientation(JScrollBar.HORIZONTAL);
       scrollPane.getViewport().setViewPosition(new Point(10000, 0));

       scrollPane.setHorizontalScrollBar(horizontalBar);

       table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
       // These apply to column 1 because the model reports the class of row 0's value, which is a
       // Color there.
       table.setDefaultRenderer(Color.class, new ColorScalesRenderer(true));
       table.setDefaultEditor(Color.class, new ColorScalesEditor());
       table.setRowHeight(30);
       table.getColumnModel().getColumn(0).setPreferredWidth(50);
       table.getColumnModel().getColumn(1).setPreferredWidth(colorWidth);
       

       add(scrollPane);
   }

   /**
    * Rows hold the class name and a Color; column count and names are fixed at two.
    */
   static class MyTableModel extends AbstractTableModel {
       private String[] columnNames;
       private Object[][] data;
       final TableViewCTF owner;

       public MyTableModel(TableViewCTF ctf, DataSource ds, int scale) {
            owner = ctf;
            this.columnNames = new String[0];
            this.data = new Object[0][];

            int numCol = 2;
            data = new Object[ds.nClasses][numCol];
            cpArray = new ColorPanel[ds.nClasses];

            for (int i = 0; i < ds.nClasses; i++) {
               data[i][0] = ds.classNames[i];
               // Its type matters: getColumnClass reads it, so the Color renderer and editor are
               // chosen for this column.
               data[i][1] = Color.CYAN; // placeholder
               // Each panel receives its own index, the total class count and the scale passed to
               // the view.
               cpArray[i] = new ColorPanel(i, ds.nClasses, scale);
            }
            columnNames = new String[numCol];
            columnNames[0] = "Class";
            columnNames[1] = "Class Color";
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

       public Class getColumnClass(int c) {
           // Reads row 0, so with zero classes there is no row to inspect and the lookup fails
           // with an index exception.
           return getValueAt(0, c).getClass();
       }

       public boolean isCellEditable(int row, int col) {
            // Column 0, the class name, stays read-only; every other column is editable.
            if (col < 1) return false;
           return true;
       }

       public void setValueAt(Object value, int row, int col) {
       }
   }
    
}
