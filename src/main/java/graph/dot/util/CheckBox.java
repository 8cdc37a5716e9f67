/*
 * Builds a titled "Controller" panel holding two check boxes, "Data Points" and "Axis", and
 * registers the panel as the item listener of both. When either box toggles, itemStateChanged
 * stores the new state in a public static flag, adds or removes the matching scene element through
 * classDataPoints or Axes, then re-renders through classModel.renWin so the change shows at once.
 * The static flags start true to match the boxes, which are created selected, so other code can
 * read the state without a reference to this panel.
 */
package graph.dot.util;

import graph.dot.classModel.Axes;
import graph.dot.classModel.classDataPoints;
import graph.dot.classModel.classModel;
import graph.dot.classes.classPanel;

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

public class CheckBox extends JPanel implements ItemListener{
	JCheckBox dataPointsButton;
	/**
	 * Static, so every instance shares one value; it starts true because the box below is created
	 * selected.
	 */
	public static boolean isDataPointsSelected = true;
	
	JCheckBox axisButton;
	public static boolean isAxisSelected = true;
	
	public CheckBox(){
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		setPreferredSize(new Dimension(120,130));

	    Border etchedBdr = BorderFactory.createEtchedBorder();
	    Border titledBdr = BorderFactory.createTitledBorder(etchedBdr, "Controller");
	    Border emptyBdr = BorderFactory.createEmptyBorder(0,0,0,0);

	    Border compoundBdr = BorderFactory.createCompoundBorder(titledBdr, 
	                                                            emptyBdr);
	    setBorder(compoundBdr);
	    setBackground(classPanel.boxBackground);
	    
		JPanel checkPanel = new JPanel(new GridLayout(0,1));		
		checkPanel.setBackground(classPanel.boxBackground);
	    add(checkPanel, BorderLayout.BEFORE_LINE_BEGINS);
	    
	    dataPointsButton = new JCheckBox("Data Points");
	    // Selected before the listener is attached, so construction fires no event and does not
	    // call classDataPoints.add() a second time.
	    dataPointsButton.setSelected(true);
	    dataPointsButton.setBackground(classPanel.boxBackground);
	    dataPointsButton.addItemListener(this);
	    checkPanel.add(dataPointsButton);
	    
	    axisButton = new JCheckBox("Axis");
	    axisButton.setSelected(true);
	    axisButton.setBackground(classPanel.boxBackground);
	    axisButton.addItemListener(this);
	    checkPanel.add(axisButton);
	    
	} 
	
	/** Listens to the check boxes. */
    public void itemStateChanged(ItemEvent e) {
        // The source is matched by identity against the two box fields, so only events from this
        // panel's own boxes take effect.
        Object source = e.getItemSelectable();

        if (source == dataPointsButton) {
            // Only SELECTED and DESELECTED are handled, and each branch ends with Render because
            // changing the scene alone would not redraw it.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                isDataPointsSelected = true;
                classDataPoints.add();
                classModel.renWin.Render();
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            	isDataPointsSelected = false;
            	classDataPoints.remove();
            	classModel.renWin.Render();
            }
        } else if (source == axisButton) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
            	isAxisSelected = true;
            	Axes.add();
            	classModel.renWin.Render();
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            	isAxisSelected = false;
            	Axes.remove();
            	classModel.renWin.Render();
            }
        } 
       
    }
}
