/*
 * Table cell renderer that returns, for each row, the ColorPanel at the same index in
 * TableViewCTF.cpArray, so the table shows one live slider panel per class. The table must have no
 * more rows than that array.
 */
package graph.dot.util;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ColorScalesRenderer extends JLabel implements TableCellRenderer{


	public ColorScalesRenderer(boolean isBordered){

	}
	
	public Component getTableCellRendererComponent(
			                        JTable table, Object color,
                                    boolean isSelected, boolean hasFocus,
                                    int row, int column) {
		        	return TableViewCTF.cpArray[row];
		        }

}
