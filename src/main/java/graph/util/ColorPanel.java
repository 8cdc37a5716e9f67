/*
 * Provides one row of a color-scale editor: a transparent 0-100 slider painted over an image of
 * the current color scale. Moving the slider makes the nested listener take the color at that
 * fraction of the scale, assign it to one class in Dotplots, and re-render. When the scale
 * changes, both changeScale and changeBackground are needed, since one updates the listener and
 * the other the image.
 */
package graph.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vtk.dot.Dotplots;
import vtk.dot.Model;

public class ColorPanel extends JPanel{
	Image bgImage;
	public JSlider colorSlider;
	private int id = -1;
	private int currentScale = 0;
	
	private sliderListener sliderLis;
	
	public ColorPanel(int id, int numClass, int scale){
		this.id = id;
		currentScale = scale;
		
		bgImage = new ImageIcon("media/" + ColorScales.scalesList[scale] + ".gif").getImage();
		
		int numGap = (numClass-1);
		int x = 0;
		if(numGap > 0){
			// Spreads the classes evenly along the slider. With numClass 4 and id 1, (int)100.0/3
			// gives 33. With a single class, numGap stays 0 and the slider starts at 0, with no
			// division by zero.
			x = (int) (id*100.0)/numGap;
		}
		
	    colorSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, x);
	    this.add(colorSlider, BorderLayout.NORTH);
	    colorSlider.setOpaque(false);
	    
	    sliderLis = new sliderListener(id, colorSlider, currentScale);
	    colorSlider.addChangeListener(sliderLis);
	}
	
	public String getColorSliderValue(){
		return ("" + colorSlider.getValue());
	}
	
	public void changeBackground(int scale){
		bgImage = new ImageIcon("media/" + ColorScales.scalesList[scale] + ".gif").getImage();
	}
	
	public void changeScale(int scale){
		currentScale = scale;
		sliderLis.changeScale(scale);
	}
	
	public void paintComponent(Graphics g){
		// The slider is placed and sized on every paint, a few pixels wider than the panel, so it
		// follows the panel's current size.
		colorSlider.setLocation(-3,0);
		colorSlider.setSize(new Dimension(this.getWidth()+7, 16));

	    //Draw the image, scaled to the panel size.
	    double scaleX = getWidth()/(double)bgImage.getWidth(null);
	    double scaleY = getHeight()/(double)bgImage.getHeight(null);
	    AffineTransform xform = AffineTransform.getScaleInstance(scaleX+0.01, scaleY+0.4);
	    ((Graphics2D)g).drawImage(bgImage, xform, this);
	}
	
	public static class sliderListener implements ChangeListener {		
		private int id = -1;
		private int currentScale = 0;		
		private JSlider listenerSlider;
		
		public sliderListener(int id, JSlider s, int scale){
			this.id = id;	
			currentScale = scale;
			listenerSlider = s;
		}
		
		public void changeScale(int scale){
			currentScale = scale;
		}
		
		public void stateChanged(ChangeEvent e) {
			// Maps the slider's 0-100 range to 0.0-1.0, so a value of 25 asks for the color at
			// 0.25 along the current scale.
			double sliderValue = listenerSlider.getValue()/100.0;
			Color color = ColorScales.getColor(sliderValue, ColorScales.scalesList[currentScale], 0.0F);
			Dotplots.updateClassColor(id, color);
			Model.renWin.Render();
		}
	}
}
