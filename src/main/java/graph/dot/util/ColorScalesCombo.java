/*
 * Builds a labelled combo box for choosing the color scale. Its items are Integer indexes into
 * ColorScales.scalesList, and a custom renderer shows each scale's gif with a padded name. The box
 * sits in a public static field so the static comboListener can read the selection. On a new
 * selection, each class ColorPanel in TableViewCTF.cpArray, up to ReadData.ds.nClasses, gets the
 * new scale and image, then the main panel refreshes, Dotplots recolors everything and the view
 * re-renders. TableViewCTF.cpArray and ReadData.ds must be filled before the user changes the
 * selection.
 */
package graph.dot.util;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.util.ColorScales;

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
    
    /**
     * The renderer reads these names with the same index as ColorScales.scalesList, so this array
     * needs at least as many entries as that list.
     */
    String[] colorScalesStrings = {"rainbow        ",
                                  "bipolar           ",
                                  "redblue          ",
                                  "circular         ",
                                  "temperature",
                                  "gray               "
                                  };

   public static JComboBox scalesComboList;

    public ColorScalesCombo() {
        super(new BorderLayout());
        images = new ImageIcon[ColorScales.scalesList.length];
        Integer[] intArray = new Integer[ColorScales.scalesList.length];
        for (int i = 0; i < ColorScales.scalesList.length; i++) {
            // Each item is its index, which lets the renderer look up both the image and the name
            // for it.
            intArray[i] = new Integer(i);
            images[i] = new ImageIcon("media/"+ColorScales.scalesList[i]+".gif");
            if (images[i] != null) {
                images[i].setDescription(ColorScales.scalesList[i]);
            } 
        }
 
        scalesComboList = new JComboBox(intArray);
 
        ComboBoxRenderer renderer = new ComboBoxRenderer(this);
        renderer.setPreferredSize(new Dimension(250, 20));
        scalesComboList.setRenderer(renderer);
        // Six rows, the number of names above, so the whole list shows without scrolling.
        scalesComboList.setMaximumRowCount(6);
        scalesComboList.setBackground(Color.WHITE);
        add(new JLabel("Color function: "),BorderLayout.WEST);
        add(scalesComboList,BorderLayout.CENTER);

        setBorder(BorderFactory.createEmptyBorder(6,5,6,5));
        // Because the listener is static and reads the static field, building a second combo makes
        // every listener act on the newest box.
        comboListener comLis = new comboListener();
        scalesComboList.addItemListener(comLis);
        
    }

    static public class comboListener implements ItemListener{
    	 public void itemStateChanged(ItemEvent e) {
    	       // A change fires DESELECTED for the old item and SELECTED for the new one, so
    	       // filtering on SELECTED runs the update once per change.
    	       if (e.getStateChange() == ItemEvent.SELECTED) {
    		     for (int i = 0;i<ReadData.ds.nClasses;i++){
	    		    	int sca = scalesComboList.getSelectedIndex();
	    		    	// changeScale makes later slider drags use the new scale, and
	    		    	// changeBackground swaps the image. Colors already applied are refreshed
	    		    	// by updateAllColor below.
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
    
    /**
     * One label is reconfigured and returned for every cell, so each call must set the colors,
     * icon, text and font again.
     */
    static class ComboBoxRenderer extends JLabel implements ListCellRenderer {

        private Font uhOhFont;
        final ColorScalesCombo owner;

        public ComboBoxRenderer(ColorScalesCombo combo) {
            owner = combo;
            setOpaque(true);
            setHorizontalAlignment(CENTER);
            setVerticalAlignment(CENTER);
        }

        /* This method finds the image and text corresponding
         * to the selected value and returns the label, set up
         * to display the text and image. */
        public Component getListCellRendererComponent(
                                           JList list,
                                           Object value,
                                           int index,
                                           boolean isSelected,
                                           boolean cellHasFocus) {
            //Get the selected index. (The index param isn't
            //always valid, so just use the value.)
            int selectedIndex = ((Integer)value).intValue();
            // Unselected cells use a white background to match the white combo box. Selected cells
            // take the list's selection colors.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(Color.WHITE);
                setForeground(list.getForeground());
            }

            //Set the icon and text.  If icon was null, say so.
            ImageIcon icon = owner.images[selectedIndex];
            String scaleName = owner.colorScalesStrings[selectedIndex];
            setIcon(icon);
            if (icon != null) {
                setText(scaleName);
                setFont(list.getFont());
            } else {
                setUhOhText(scaleName + " (no image available)",
                            list.getFont());
            }

            return this;
        }

        //Set the font and text when no image was found.
        protected void setUhOhText(String uhOhText, Font normalFont) {
            if (uhOhFont == null) { //lazily create this font
                uhOhFont = normalFont.deriveFont(Font.ITALIC);
            }
            setFont(uhOhFont);
            setText(uhOhText);
        }
    }
    
}
