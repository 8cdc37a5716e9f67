package graph.lib;

import graph.util.ColorRenderer;

/**
 * Paints a table cell in the row's colour.
 */
public class ColorCellEditor extends ColorRenderer {

    public ColorCellEditor() {
        super(false);
    }
}
