/*
 * Draws a color-scale image behind a horizontal 0–100 slider for one class. Moving the slider
 * turns its value into a color on the current scale and sends it to Dotplots for that class id,
 * then re-renders. When the scale changes, both changeScale and changeBackground must be called:
 * the first updates the listener's copy of the scale and the second reloads the image.
 */
package graph.dot.util;

import graph.util.ColorScales;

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

public class ColorPanel extends JPanel {

	Image bgImage;
	public JSlider colorSlider;
	private int id = -1;
	private int currentScale = 0;
	private sliderListener sliderLis;
	
	public ColorPanel(int id, int numClass, int scale){

		this.id = id;
		currentScale = scale;
		bgImage = new ImageIcon("media/"+ColorScales.scalesList[scale]+".gif").getImage();
		int numGap = numClass-1;
		int x = 0;
		if(numGap>0)
		x = (int)(id*100.0)/numGap;
		colorSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, x);	
		add(colorSlider,BorderLayout.NORTH);
		colorSlider.setOpaque(false);
		 
		// The listener keeps its own scale index, so changeScale forwards each change to it.
		sliderLis = new sliderListener(id, colorSlider, currentScale);
		colorSlider.addChangeListener(sliderLis);
 
	}

	public String getColorSliderValue() {
		return "" + colorSlider.getValue();
	}
	
	public void changeBackground(int scale){
		bgImage = new ImageIcon("media/"+ColorScales.scalesList[scale]+".gif").getImage();
	}
	
	public void changeScale(int scale){
		currentScale = scale;
		sliderLis.changeScale(scale);
	}
	
	public static class sliderListener implements ChangeListener {

		private int id = -1;
		private int currentScale = 0;
		private JSlider listenerSlider;
		
		public sliderListener(int id, JSlider s, int scale) {
			this.id = id;
			currentScale = scale;
			listenerSlider = s;
		}

		public void changeScale(int scale){
			
			currentScale = scale;
		}
		
		/** Change the color of a class */
		public void stateChanged(ChangeEvent e) {
			
			// Maps the 0–100 slider onto 0.0–1.0. For example, 50 becomes 0.5, which is the middle
			// of the chosen scale.
			double sliderValue = (listenerSlider.getValue()/100.0);
			Color color = ColorScales.getColor(sliderValue, ColorScales.scalesList[currentScale],0.0f );
			Dotplots.updateClassColor(id, color);
			Model.renWin.Render();
		}

	}

	public void paintComponent(Graphics g) {
		// On every paint the slider is moved 3 pixels left, widened by 7 pixels and set to 16
		// pixels high, so it spans the panel's edges above the image.
		colorSlider.setLocation(-3,0);
		colorSlider.setSize(new Dimension(getWidth()+7,16));
		double scaleX = (double) this.getWidth() / bgImage.getWidth(null);
		double scaleY = 2*0.2+(double) this.getHeight() / bgImage.getHeight(null);

		AffineTransform xform = AffineTransform.getScaleInstance(scaleX+0.01, scaleY);
		Graphics2D g2 = (Graphics2D) g;
		g2.drawImage(bgImage, xform, this);
		
	}

}
