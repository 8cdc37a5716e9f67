/*
 * Builds a titled "Controller" panel with two check boxes that show or hide the data points and
 * the axes in the VTK scene. Each toggle goes to this panel's itemStateChanged, which records the
 * new state in a public static flag, adds or removes the matching actors, and re-renders the
 * shared Model.renWin window.
 */
package graph.util;

import graph.dot.DotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

import vtk.dot.Axes;
import vtk.dot.DataPoints;
import vtk.dot.Model;

public class CheckBox extends JPanel implements ItemListener {
	
	JCheckBox dataPointsButton;
	/**
	 * Static, so one value is shared by every instance and can be read without a reference; it
	 * starts true to match the check box, which the constructor also selects.
	 */
	public static boolean isDataPointsSelected = true;
	
	JCheckBox axisButton;
	public static boolean isAxisSelected = true;
		
	public CheckBox(){
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setPreferredSize(new Dimension(120, 130));
		
		Border etchedBdr = BorderFactory.createEtchedBorder();
		Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Controller");
		Border emptyBdr = BorderFactory.createEmptyBorder(0, 0, 0, 0);
		Border compoundBdr = BorderFactory.createCompoundBorder(titledBdr, emptyBdr);
		this.setBorder(compoundBdr);
		
		this.setBackground(DotPanel.boxBackground);
		
		JPanel checkPanel = new JPanel(new GridLayout(0, 1));
		checkPanel.setBackground(DotPanel.boxBackground);
		this.add(checkPanel, BorderLayout.BEFORE_LINE_BEGINS);
		
		dataPointsButton = new JCheckBox("Data Points");
		dataPointsButton.setSelected(true);
		dataPointsButton.setBackground(DotPanel.boxBackground);
		dataPointsButton.addItemListener(this);
		checkPanel.add(dataPointsButton);
		
		axisButton = new JCheckBox("Axis");
		axisButton.setSelected(true);
		axisButton.setBackground(DotPanel.boxBackground);
		axisButton.addItemListener(this);
		checkPanel.add(axisButton);
	}
	
	/**
	 * Picks the box by comparing the event source by identity. For each box the flag is set before
	 * the add or remove call, and Render runs afterwards so the change shows at once. A state
	 * change other than SELECTED or DESELECTED does nothing.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getItemSelectable();

		if (source == dataPointsButton) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				isDataPointsSelected = true;
				DataPoints.add();
				Model.renWin.Render();
			} else if (e.getStateChange() == ItemEvent.DESELECTED) {
				isDataPointsSelected = false;
				DataPoints.remove();
				Model.renWin.Render();
			}
		} else if (source == axisButton) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				isAxisSelected = true;
				Axes.add();
				Model.renWin.Render();
			} else if (e.getStateChange() == ItemEvent.DESELECTED) {
				isAxisSelected = false;
				Axes.remove();
				Model.renWin.Render();
			}
		}
	}
}
