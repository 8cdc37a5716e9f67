package graph.lib;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Cell editing with a combo box; its renderer shows the chosen option's text.
 */
public class ComboBoxCellEditor {
    private static final TableCellRenderer RENDERER = new DefaultTableCellRenderer();

    public static TableCellRenderer getRendererInstance() {
        return RENDERER;
    }
}
