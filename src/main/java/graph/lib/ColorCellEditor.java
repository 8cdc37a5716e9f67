package graph.lib;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a table cell in the row's colour.
 */
public class ColorCellEditor extends JLabel implements TableCellRenderer {

    public ColorCellEditor() {
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setBackground((Color) value);
        return this;
    }
}
