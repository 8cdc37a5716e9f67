/*
 * Paints every Color cell with one shared opaque label, optionally framed by a border in the
 * table's selection or plain background so a selected row shows around the colour.
 */
package graph.util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a Color cell in its colour.
 */
public class ColorRenderer extends JLabel implements TableCellRenderer {
	private final boolean isBordered;

	public ColorRenderer(boolean isBordered) {
		this.isBordered = isBordered;
		// A JLabel paints no background unless it is opaque.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object color,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setBackground((Color) color);
		if (isBordered) {
			Color edge = isSelected ? table.getSelectionBackground() : table.getBackground();
			setBorder(BorderFactory.createMatteBorder(2, 5, 2, 5, edge));
		}
		return this;
	}
}
