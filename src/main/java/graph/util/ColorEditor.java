/*
 * Lets a table cell holding a Color be changed: the cell shows a borderless button in its colour,
 * a click opens a colour chooser, and the edit then ends so the table stores getCellEditorValue.
 */
package graph.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Color cell with a colour chooser; the chosen colour is the cell's new value.
 */
public class ColorEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
	private final JButton button = new JButton();
	private Color currentColor;

	public ColorEditor() {
		button.setBorderPainted(false);
		button.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		Color chosen = JColorChooser.showDialog(button, "Pick a Color", currentColor);
		// Cancelling the chooser returns null, so the cell keeps the colour it had; the edit still
		// stops.
		if (chosen != null) currentColor = chosen;
		fireEditingStopped();
	}

	public Object getCellEditorValue() {
		return currentColor;
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A cell value that is not a Color fails this cast.
		currentColor = (Color) value;
		button.setBackground(currentColor);
		return button;
	}
}
