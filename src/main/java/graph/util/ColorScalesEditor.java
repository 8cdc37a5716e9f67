package graph.util;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the class colour column: hands the table the row's ColorPanel that the renderer
 * shows, so its slider can be dragged in the table.
 */
public class ColorScalesEditor extends AbstractCellEditor implements TableCellEditor {
	private Object value;

	public Object getCellEditorValue() {
		return value;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.value = value;
		return table.getCellRenderer(row, column)
				.getTableCellRendererComponent(table, value, isSelected, true, row, column);
	}
}
