/*
 * Panel wrapping a JTable over a TableViewModel built from a DataSource. It allows multiple-row
 * selection and horizontal scrolling with columns at natural width, and uses ColorRenderer and
 * ColorEditor for Color columns. The table and model sit in static fields so the static
 * updateTableSelected can set the selection from a boolean array. Each final selection change
 * resets classPointPicker.isSelected to a new all-false array of ReadData.ds.nPts entries and
 * re-renders, unless blockListener is set. getMax and getMin scan the raw column of the variable
 * chosen in classPanel.varIndexXCombo.
 */
package graph.dot.util;

import dataReader.DataSource;
import dataReader.ReadData;

import graph.dot.classModel.classModel;
import graph.dot.classes.classPanel;
import graph.dot.classes.classPointPicker;
import graph.util.ColorEditor;
import graph.util.ColorRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TableView extends JPanel {
	

    public static JTable table = null;

    /**
     * When true, RowListener skips its reset, so the selection can change without clearing
     * classPointPicker.isSelected.
     */
    public static boolean blockListener = false;
    
    public static TableViewModel myTable;
    
    public TableView(DataSource ds) {

        super(new BorderLayout());

        myTable = new TableViewModel(ds);
        table = new JTable(myTable);

        //Create the scroll pane and add the table to it.
        JScrollPane scrollPane = new JScrollPane(table);
        JScrollBar scrollBar = new JScrollBar();
        scrollBar.setOrientation(JScrollBar.HORIZONTAL);
        scrollPane.setHorizontalScrollBar(scrollBar);
        // With auto-resize off, columns keep their widths and overflow into the horizontal
        // scrollbar instead of being squeezed.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        //Listen for when the selection changes.
        table.getSelectionModel().addListSelectionListener(new RowListener());

        // Applies to columns whose model class is Color.
        table.setDefaultRenderer(Color.class, new ColorRenderer(true));
        table.setDefaultEditor(Color.class, new ColorEditor());

        //Add the scroll pane to this panel.
        add(scrollPane, BorderLayout.NORTH);
        setPreferredSize(new Dimension(300,100));
    }
    
    static public void updateTableSelected(boolean[] isSelected){
        // select the rows flagged in isSelected
        table.clearSelection();
        // For example, {true,false,true} selects rows 0 and 2. Each added interval fires a
        // selection event, so callers set blockListener first if the picking state must survive. A
        // flag index beyond the table's rows makes addRowSelectionInterval throw
        // IllegalArgumentException.
        for(int i =0;i<isSelected.length;i++){
        	if(isSelected[i]== true)
        		table.addRowSelectionInterval(i, i);
        	
        }
       
        classPanel.mainPanel.updateUI();
    }

    private class RowListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent event) {
            // Drag updates are skipped, so only the settled selection is handled.
            if (event.getValueIsAdjusting()) {
                return;
            }
            
            if(blockListener == false){
            table.getSelectedRows();
            
            // A new boolean array is all false, so this clears every picked point.
            classPointPicker.isSelected = new boolean[ReadData.ds.nPts];
            
            classModel.renWin.Render();
            
            }
        }
    }
   
    private static double getMax(){
    	// Starting at the lowest finite double lets any parsed value replace it. With nPts 0 that
    	// start value is returned, and a non-numeric cell throws NumberFormatException.
    	double d = -Double.MAX_VALUE;
    	int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
		for(int i = 0;i<ReadData.ds.nPts;i++){
			double dd = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
			if(d<dd){
				d=dd;
			}
		}
		
		return d;
    }
    
    private static double getMin(){
    	// Mirror of getMax: it starts at the largest double, so with no points Double.MAX_VALUE
    	// comes back.
    	double d = Double.MAX_VALUE;
    	int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
		for(int i = 0;i<ReadData.ds.nPts;i++){
			double dd = Double.parseDouble(ReadData.ds.rawData[i][selectedVarX]);
			if(d>dd){
				d=dd;
			}
		}
		
		return d;
    }
}
