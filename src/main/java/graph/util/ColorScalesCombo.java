/*
 * Builds a labeled combo box for choosing the color scale used for all classes. Its items are
 * Integer indexes into ColorScales.scalesList, and the renderer turns each index into that scale's
 * image and padded name. Selecting an item pushes the new scale to each ColorPanel in
 * TableViewCTF.cpArray, reloads their images, recolors all dots and re-renders. The combo box is a
 * static field so the static listener can read the selection.
 */
package graph.util;

import dataReader.ReadData;

import graph.dot.DotPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vtk.dot.Dotplots;
import vtk.dot.Model;

public class ColorScalesCombo extends JPanel {
	ImageIcon[] images;
	String[] colorScalesStrings = {
		"rainbow        ", "bipolar           ", "redblue          ", "circular         ", "temperature", "gray               ",
	};
	/**
	 * Static, so each new instance replaces it, and comboListener reads whichever one was built
	 * last.
	 */
	public static JComboBox scalesComboList;

	public ColorScalesCombo() {
		super(new BorderLayout());

		images = new ImageIcon[ColorScales.scalesList.length];
		Integer[] intArray = new Integer[ColorScales.scalesList.length];
		for(int i=0; i<ColorScales.scalesList.length; i++){
			// Each item is just its index, which the renderer uses to look up both images and
			// colorScalesStrings. Both arrays therefore need an entry for every index in
			// scalesList.
			intArray[i] = new Integer(i);
			images[i] = new ImageIcon("media/" + ColorScales.scalesList[i] + ".gif");
			if (images[i] != null) {
				images[i].setDescription(ColorScales.scalesList[i]);
			}
		}

		//Create the combo box.
		scalesComboList = new JComboBox(intArray);
		ComboBoxRenderer renderer = new ComboBoxRenderer(this);
		renderer.setPreferredSize(new Dimension(250, 20));
		scalesComboList.setRenderer(renderer);
		// Six rows let the list show without a scroll bar when there are at most six scales.
		scalesComboList.setMaximumRowCount(6);
		scalesComboList.setBackground(Color.WHITE);

		//Lay out everything.
		this.add(new JLabel("Color function: "), BorderLayout.WEST);
		this.add(scalesComboList, BorderLayout.CENTER);
		this.setBorder(BorderFactory.createEmptyBorder(6, 5, 6, 5));
		
		//Add comboListener
		comboListener comLis = new comboListener();
		scalesComboList.addItemListener(comLis);
	}
	
	public static class comboListener implements ItemListener{
		public void itemStateChanged(ItemEvent e) {
	            // A selection change also fires DESELECTED for the old item. Only the SELECTED
	            // event acts, so the update runs once per change.
	            if (e.getStateChange() == ItemEvent.SELECTED) {
	            	// Loops up to ReadData.ds.nClasses, so cpArray must hold at least that many
	            	// panels.
	            	for(int i=0; i<ReadData.ds.nClasses; i++){
	            		int sca = scalesComboList.getSelectedIndex();
	        			TableViewCTF.cpArray[i].changeScale(sca);
	        			TableViewCTF.cpArray[i].changeBackground(sca);
	        			TableViewCTF.cpArray[i].updateUI();
	        			TableViewCTF.cpArray[i].repaint();
	            	}
	            	DotPanel.mainPanel.updateUI();
	            	
	            	Dotplots.updateAllColor();
	        		Model.renWin.Render();
	            }
		}
	}
	
	//Renderer for combobox list
	static class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		private Font uhOhFont;
		final ColorScalesCombo combo;
		
		public ComboBoxRenderer(ColorScalesCombo clsCombo){
			this.combo = clsCombo;
			setOpaque(true);
			setHorizontalAlignment(CENTER);
			setVerticalAlignment(CENTER);
		}
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			int selectedIndex = ((Integer) value).intValue();

			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(Color.WHITE);
				setForeground(list.getForeground());
			}

			ImageIcon icon = combo.images[selectedIndex];
			String scaleName = combo.colorScalesStrings[selectedIndex];
			setIcon(icon);
			if (icon != null) {
				setText(scaleName);
				setFont(list.getFont());
			} else {
				setUhOhText(scaleName + " (no image available)", list.getFont());
			}

			return this;
		}

		//Set the font and text when no image was found.
		protected void setUhOhText(String uhOhText, Font normalFont) {
			// The italic font is derived once from the first list font seen and is reused after
			// that.
			if (uhOhFont == null) { //lazily create this font
				uhOhFont = normalFont.deriveFont(Font.ITALIC);
			}
			setFont(uhOhFont);
			setText(uhOhText);
		}
	}
}
