/*
 * Shows each data point as a table row, with its variable values, its class and a color column,
 * and links row selection to point picking in the VTK scene. Selecting rows rebuilds
 * PointPicker.isSelected and recolors the dots. updateTableSelected works the other way, copying a
 * picked set onto the table. The table is a static field, so the static methods act on the most
 * recently built view.
 */
package graph.util;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.dot.PointPicker;
import graph.dot.PointPickerUtil;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vtk.dot.Model;

public class TableView extends JPanel {
	public static JTable table = null;
	/**
	 * While this is true, selection changes leave PointPicker.isSelected and the dot colors
	 * untouched.
	 */
	public static boolean blockListener = false;
	
    public TableView(DataSource ds) {
        super(new GridLayout(1, 0));
		
		MyTableModel myTable = new MyTableModel(this, ds);
		table = new JTable(myTable);
        
		JScrollPane scrollPane = new JScrollPane(table);

		JScrollBar scrollBar = new JScrollBar();
		scrollBar.setOrientation(JScrollBar.HORIZONTAL);

		scrollPane.getViewport().setViewPosition(new Point(10000, 0));
		scrollPane.setHorizontalScrollBar(scrollBar);

		// With auto-resize off, columns keep their widths and the table scrolls sideways instead
		// of squeezing them.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		//multi selection
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.getSelectionModel().addListSelectionListener(new RowListener());
		
		// The Color column, which is the last one, gets this renderer and editor through
		// getColumnClass.
		table.setDefaultRenderer(Color.class, new ColorRenderer(true));
        table.setDefaultEditor(Color.class, new ColorEditor());
        		
        //Add the scroll pane to this panel.
        add(scrollPane);
    }
    
    private class RowListener implements ListSelectionListener{
		public void valueChanged(ListSelectionEvent event) {
			// Skips the intermediate events of a drag, so the code acts once on the final
			// selection.
			if (event.getValueIsAdjusting()) {
				return;
			}
			if(blockListener == false){
				int[] rs = table.getSelectedRows();
				// A new array clears earlier picks, and the row index is used as the point index.
				// For example, selecting rows 2 and 5 marks points 2 and 5 only.
				PointPicker.isSelected = new boolean[ReadData.ds.nPts];
				
				for(int i=0; i<table.getSelectedRowCount(); i++){
					int r = rs[i];
					PointPicker.isSelected[r] = true;
				}
				PointPickerUtil.resetAllDotColor();
				
				Model.renWin.Render();
			}
		}
	}
    
    public static void updateTableSelected(boolean[] isSelected){
    	table.clearSelection();
    	// Each true index becomes its own one-row interval, so the array must not be longer than
    	// the row count. Each addition fires valueChanged, which rebuilds the picks unless
    	// blockListener is set.
    	for(int i=0; i<isSelected.length; i++){
    		if(isSelected[i] == true){
    			table.addRowSelectionInterval(i, i);
    		}
    	}
    	DotPanel.mainPanel.updateUI();
    }

    static class MyTableModel extends AbstractTableModel {
    	final TableView tableView;
		
        private String[] columnNames;
        private Object[][] data;

        public MyTableModel(TableView tableView, DataSource ds) {
        	this.tableView = tableView;
        	columnNames = new String[0];
            data = new Object[0][];
            
            // Copies nVars+1 raw values per point, the last being the class column, then adds a
            // Color.BLACK selected-color cell.
            data = new Object[ds.nPts][ds.nVars+2];
            for (int i = 0; i < ds.nPts; i++) {
                for (int j = 0; j < ds.nVars+1; j++) {
                	data[i][j] = ds.rawData[i][j];
                }
                data[i][ds.nVars+1] = Color.BLACK;
            }
            
            columnNames = new String[ds.nVars+2];
            for(int i=0; i<ds.nVars; i++){
            	columnNames[i] = ds.columnLabels[i];
            }
            columnNames[ds.nVars] = "Class";
            columnNames[ds.nVars+1] = "Selected Color";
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
        	// Uses the runtime class of row 0's value, so the table needs at least one row for
        	// this to work.
        	return getValueAt(0, c).getClass();
        }

        /*
         * Don't need to implement this method unless your table's
         * editable.
         */
        public boolean isCellEditable(int row, int col) {
            if (col < 1) {
                return false;
            } else {
                return true;
            }
        }

        /*
         * Don't need to implement this method unless your table's
         * data can change.
         */
        public void setValueAt(Object value, int row, int col) {
            // Only a value in the last, color column is stored. It is then applied to that point's
            // actor through setActorSelectedColor; other columns keep their data.
            if (col == TableView.table.getColumnCount()-1) {
                data[row][col] = value;
                fireTableCellUpdated(row, col);
                PointPickerUtil.setActorSelectedColor(row);
                
                Model.renWin.Render();
            }
        }
    }

}
