/*
 * Builds a two-column Swing table that pairs each class name from a DataSource with a color cell,
 * inside a scroll pane that fills a one-cell grid panel. The nested table model fills one row per
 * class. It also replaces the shared static cpArray with one ColorPanel per class, built with the
 * given scale. The color column is drawn and edited by ColorScalesRenderer and ColorScalesEditor,
 * which the table picks because that column reports Color as its class.
 */
package graph.util;

import dataReader.DataSource;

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
    /**
     * Static, so the preferred width of the color column is shared by every instance.
     */
    public static int colorWidth = 287;
    /**
     * Static and replaced by each new table model, so it always holds the panels of the most
     * recently built table, indexed by class number.
     */
    public static ColorPanel cpArray[];

    public TableViewCTF( DataSource ds, int scale ){
        super(new GridLayout(1,0));

        MyTableModel myTable = new MyTableModel(this, ds, scale);
        table = new JTable(myTable);

        //Create the scroll pane and add the table to it.
        JScrollPane scrollPane = new JScrollPane(table);
        JScrollBar scrollBar = new JScrollBar();
        scrollBar.setOrientation(JScrollBar.HORIZONTAL);

        // Requests a starting horizontal view offset of 10000 pixels before the table is sized.
        scrollPane.getViewport().setViewPosition(new Point(10000, 0) );
        scrollPane.setHorizontalScrollBar(scrollBar);

        table.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        // Renderer and editor are chosen by column class; column 1 qualifies because its cells are
        // seeded with Color values.
        table.setDefaultRenderer(Color.class, new ColorScalesRenderer(true));
        table.setDefaultEditor(Color.class, new ColorScalesEditor());
        table.setRowHeight(30);
        table.getColumnModel().getColumn(0).setPreferredWidth( 50 );
        table.getColumnModel().getColumn(1).setPreferredWidth( colorWidth );

        //Add the scroll pane to this panel.
        add(scrollPane);
    }

    static class MyTableModel extends AbstractTableModel {
		final TableViewCTF owner;
        private String[] columnNames = new String[0];
        private Object[][] data = new Object[0][];

        public MyTableModel(TableViewCTF ctf, DataSource ds, int scale ) {
			owner = ctf;
            int numCol = 2;
            // One row per class, each shaped [class name, Color].
            data = new Object[ds.nClasses][numCol];
            cpArray = new ColorPanel[ ds.nClasses ];
            for ( int i = 0; i < ds.nClasses; i ++ ){
                data[i][0] = ds.classNames[i];
                data[i][1] = Color.CYAN;
                cpArray[i] = new ColorPanel( i, ds.nClasses, scale );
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

		@Override
        public Class getColumnClass(int c) {
            // Derives the type from row 0, giving String for column 0 and Color for column 1; this
            // needs at least one row, since with nClasses 0 there is no data[0].
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {

            // Only the color column can be edited; class names stay fixed.
            if ( col < 1 ) {
                return false;
            } else{
                return true;
            }

        }

        public void setValueAt(Object value, int row, int col) {
        }

    }

}
