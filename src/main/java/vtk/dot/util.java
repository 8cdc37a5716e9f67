package vtk.dot;

import graph.dot.DotPanel;
import graph.util.ColorScales;
import graph.util.ColorScalesCombo;
import graph.util.TableViewCTF;

import java.awt.Color;

/**
 *  Description: utility class of 3D for various operations
 */

public class util {

   /**
    * These values match Legend's m: 0 gives the "DOTPLOTS" row.
    */
   public static final int DOTPLOTS = 0;
   public static final int DATAPOINT = 1;

   public static void updateVTK(){
       // Update VTK component
       Model.renWin.repaint();
       Model.renWin.UpdateLight();
   }

   public static void removeActors(int color) {   
        // A negative value removes nothing. Any other value removes both actor sets.
        if( color<0 ){
            return;
        }

        DataPoints.remove();
        Dotplots.remove();
   }

   public static void updateCameraPosition(){
       
   }
    // find color of data set for representation -- color slider value
    public static double[] getRGB(int c) {
	// The slider value is divided by 100, so 50 becomes 0.5 on the colour scale.
	double sliderValue = TableViewCTF.cpArray[c].colorSlider.getValue() / 100.0;
		
	// selected color scale (e.g., rainbow etc.)
	int scales = ColorScalesCombo.scalesComboList.getSelectedIndex();
		
	// find color 
        Color color = ColorScales.getColor(sliderValue, ColorScales.scalesList[scales], 0.0f);

	double[] rgb = new double[3];
			
	// Java colours use 0..255, while VTK expects 0..1.
	rgb[0] = color.getRed() / 255.0;
	rgb[1] = color.getGreen() / 255.0;
	rgb[2] = color.getBlue() / 255.0;
			
	return rgb;
    } 

    // find color of data set for representation
    // 1- get pure color from selected color list
    // 2- blend it toward white by the saturation value
    public static double[] getPureRGB(int color) {

	double sliderValue = 0.0;

	
	double[] rgb = new double[3];
        sliderValue = sliderValue*0.8;

        double[] temp = new double[3];
        temp[0] = DotPanel.colorList[color].getRed() / 255.0;
	temp[1] = DotPanel.colorList[color].getGreen() / 255.0;
	temp[2] = DotPanel.colorList[color].getBlue() / 255.0;
			
	// Blends toward white by sliderValue. With temp 0.2 and s 0.4 the result is 0.52. Since
	// sliderValue is 0 here, the result equals the list colour.
	rgb[0] = (1.0 - temp[0])*sliderValue + temp[0];
	rgb[1] = (1.0 - temp[1])*sliderValue + temp[1];
	rgb[2] = (1.0 - temp[2])*sliderValue + temp[2];
			
	return rgb;
    } 


}
