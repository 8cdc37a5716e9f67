/*
 * Builds the "Selection" box of four radio buttons and stores the picked mode in the static
 * selectionMode, which other code reads; each button's action command carries its 1-based mode
 * number, parsed back on click.
 */
package graph.util;

import graph.dot.DotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The "Selection" box: what a pick in the 3D views acts on.
 */
public class RadioPanel extends JPanel implements ActionListener {

	/**
	 * 1 dot, 2 column, 3 class, 4 shrink class; both mouse listeners read it.
	 */
	public static int selectionMode = 1;

	private static final String[] modes = { "Dot", "Column", "Class", "Shrink class" };

	public RadioPanel() {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setPreferredSize(new Dimension(120, 130));
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Selection"));
		this.setBackground(DotPanel.boxBackground);

		JPanel radioPanel = new JPanel(new GridLayout(0, 1));
		radioPanel.setBackground(DotPanel.boxBackground);
		this.add(radioPanel, BorderLayout.BEFORE_LINE_BEGINS);

		// The group keeps exactly one mode checked at a time.
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < modes.length; i++) {
			// The button whose number equals the current selectionMode starts checked, so a new
			// panel shows the mode already in effect rather than resetting it.
			JRadioButton button = new JRadioButton(modes[i], i + 1 == selectionMode);
			button.setActionCommand("" + (i + 1));
			button.setBackground(DotPanel.boxBackground);
			button.addActionListener(this);
			group.add(button);
			radioPanel.add(button);
		}
	}

	public void actionPerformed(ActionEvent e) {
		selectionMode = Integer.parseInt(e.getActionCommand());
	}
}
