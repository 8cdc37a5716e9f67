/*
 * Renders each cell by returning the ColorPanel stored for that row in TableViewCTF.cpArray. It
 * ignores the cell value and the selection state, so each row shows its class's live slider.
 */
package graph.util;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ColorScalesRenderer extends JLabel implements TableCellRenderer {
	public ColorScalesRenderer(boolean isBordered) {
	}

	public Component getTableCellRendererComponent(JTable table, 
		Object color, boolean isSelected, boolean hasFocus, int row, int column) 
	{
		return TableViewCTF.cpArray[row];
	}
}
