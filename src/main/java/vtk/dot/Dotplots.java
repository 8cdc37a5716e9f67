/*
 * Draws and animates a 3D dot plot with VTK: add() builds a DotData, then repeatedly takes the
 * densest remaining group and stacks one sphere per member above its centroid. Each sphere is a
 * quadric sampled on a 5x5x5 grid, contoured and added to Model.ren as an actor. The quadrics,
 * samplers and actors are kept per point in Model's arrays, so the update methods reshape or
 * recolour them in place and need add() to have run first. shrinkDotClass animates one class
 * shrinking to nothing over 100 frames while unshrunk dots of other classes above it slide down,
 * and isShrinked records which classes have gone.
 */
package vtk.dot;

import dataReader.ReadData;

import graph.dot.DotPanel;
import graph.util.ColorScales;

import java.awt.Color;

import vtk.vtkActor;
import vtk.vtkContourFilter;
import vtk.vtkPolyDataMapper;
import vtk.vtkQuadric;
import vtk.vtkSampleFunction;

/**
 * vtk module of dotplots.
 * 
 */
public class Dotplots {
	
	/**
	 * Indexed by class; set once a class starts shrinking and reset only by add(), so later
	 * shrinks and height sums skip that class's dots.
	 */
	public static boolean[] isShrinked = null;
	
	public Dotplots() {
	}
	
	public static void remove() {

		// remove dots actor first
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			Model.ren.RemoveActor(Model.dotActors[i]);
		}
		// finally remove its legend
		Legend.removeLegend(util.DOTPLOTS);
	}
	
	public static void updateOpacity() {
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			// The slider works in percent, so 50 gives opacity 0.5.
			double opacity = (double) DotPanel.dotOpacitySlider.getValue()/100.0;
			Model.dotActors[i].GetProperty().SetOpacity(opacity);
		}
	}
	
	
	public static void updateZscale() {
		for (int col = 0; col < ReadData.ds.nPts; col++) {
			updateColumn(col);
		}
	}
	
	public static void updateClassColor(int cls, Color color) {
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			if (ReadData.ds.classValues[i] == cls) {
				Model.dotActors[i].GetProperty().SetColor(
						color.getRed()/255.0, color.getGreen()/255.0, color.getBlue()/255.0);
			}
		}
	}
	
	public static void updateAllColor() {
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			double[] color = util.getRGB(ReadData.ds.classValues[i]);
			Model.dotActors[i].GetProperty().SetColor(color);
		}
	}

	/**
	 * Re-places the stack at column col with the current sliders, reusing the quadric and sampler
	 * made by add(); the j-th member is centred at height (2j+1) * radius * Zscale * compress and
	 * ignores any earlier shrink.
	 */
	public static void updateColumn(int col) {
		double Zscale = (double) DotPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = (double) DotPanel.dotCompressSlider.getValue() / 100.0;
		for (int j = 0; j < DotData.getLocals(col).size(); j++) {
			Object obj = DotData.getLocals(col).get(j);
			int com = ((Integer) obj).intValue();
			double scaleX = 1.0, scaleY = 1.0, scaleZ = compress;
			double radius = Model.dotRadius;
			double x = DotData.xCentroid[col], y =  DotData.yCentroid[col], z = (2*j+1) * radius;
			z*= Zscale * compress;
			// Coefficients in vtkQuadric's order x², y², z², xy, yz, xz, x, y, z, constant expand
			// (X-x)²/sx² + (Y-y)²/sy² + (Z-z)²/sz² - r², whose zero set is an ellipsoid centred at
			// (x, y, z) with semi-axes r*sx, r*sy, r*sz.
			Model.dotEllipses[com].SetCoefficients(
					1/(scaleX * scaleX), 1/(scaleY * scaleY), 1/(scaleZ * scaleZ), 0, 0, 0,
					-2 * x /(scaleX * scaleX), -2 * y/(scaleY * scaleY), -2 * z/(scaleZ * scaleZ), 
					-(radius*radius) + x * x /(scaleX * scaleX) + y * y /(scaleY * scaleY)+ z * z /(scaleZ * scaleZ));	
			// The sampling bounds are the ellipsoid's bounding box, so the contour covers exactly
			// one dot.
			Model.sample[com].SetModelBounds(x-radius*scaleX, x+radius*scaleX, 
					y-radius*scaleY, y+radius*scaleY, z-radius*scaleZ, z+radius*scaleZ);
		}
	}
	
	public static void add() {
		int selectedVarX = DotPanel.varIndexXCombo.getSelectedIndex();
		int selectedVarY = DotPanel.varIndexYCombo.getSelectedIndex();
		DotData dotData = new DotData(selectedVarX, selectedVarY);
		// Fresh class flags, since a new layout undoes any earlier shrink.
		isShrinked = new boolean[ReadData.ds.nClasses];
		int max = 1;
		double Zscale = (double) DotPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = (double) DotPanel.dotCompressSlider.getValue() / 100.0;
		// Each pass draws one group; the loop ends once pickMaxCount reports a count of 0.
		while(max > 0) {
			int[] intArray = dotData.pickMaxCount();
			max = intArray[0];
			if (max == 0) break;
			int index = intArray[1];
			for (int j = 0; j < DotData.getLocals(index).size(); j++) {
				Object obj = DotData.getLocals(index).get(j);
				int com = ((Integer) obj).intValue();  
				Model.dotEllipses[com] = new vtkQuadric();
				double scaleX = 1.0, scaleY = 1.0, scaleZ = compress;
				double radius = Model.dotRadius;
				// E.g. radius 0.02, Zscale 1, compress 0.5 and j = 2 give z = 5 * 0.02 * 0.5 =
				// 0.05 with a vertical semi-axis of 0.01; with j = 1 at 0.03, neighbouring members
				// just touch.
				double x = dotData.getXCentroid(index), y =  dotData.getYCentroid(index), z = (2*j+1) * radius;
				z *= Zscale * compress;
				Model.dotEllipses[com].SetCoefficients(
						1/(scaleX * scaleX), 1/(scaleY * scaleY), 1/(scaleZ * scaleZ), 0, 0, 0,
						-2 * x /(scaleX * scaleX), -2 * y/(scaleY * scaleY), -2 * z/(scaleZ * scaleZ), 
						-(radius*radius) + x * x /(scaleX * scaleX) + y * y /(scaleY * scaleY)+ z * z /(scaleZ * scaleZ));				
				Model.sample[com] = new vtkSampleFunction();
				Model.sample[com].SetImplicitFunction(Model.dotEllipses[com]);
				// The coarse 5x5x5 grid makes each dot a low-polygon approximation of the
				// ellipsoid.
				Model.sample[com].SetSampleDimensions(5,5,5);
				Model.sample[com].SetModelBounds(x-radius*scaleX, x+radius*scaleX, 
						y-radius*scaleY, y+radius*scaleY, z-radius*scaleZ, z+radius*scaleZ);
				vtkContourFilter iso = new vtkContourFilter();
				iso.SetInputConnection(Model.sample[com].GetOutputPort());
	            vtkPolyDataMapper isoMapper = new vtkPolyDataMapper();
	            isoMapper.SetInputConnection(iso.GetOutputPort());
	            isoMapper.ScalarVisibilityOff();
	            Model.dotActors[com] = new vtkActor();
	            Model.dotActors[com].SetMapper(isoMapper);
	            double[] co = util.getRGB(ReadData.ds.classValues[com]);
	            Model.dotActors[com].GetProperty().SetColor(co[0], co[1], co[2]);
	            double opacity = (double) DotPanel.dotOpacitySlider.getValue()/100.0;
		        Model.dotActors[com].GetProperty().SetOpacity(opacity);
				Model.ren.AddActor(Model.dotActors[com]);
			} 
			dotData.removeLocals(index);
			dotData.removeMaxCount(index);			
		}
		dotData.rebuildLocals();
		// create legends
		Legend.createColorLegend(util.DOTPLOTS);
		Legend.createTextLegend(util.DOTPLOTS);
	}
	
	/**
	 * At step t the selected dots get radius dotRadius * (100 - t) / 100, e.g. 0.99 of it at t = 1
	 * and 0 at t = 100, while the camera turns 0.1 degrees per frame, 10 degrees in all.
	 */
	public static void shrinkDotClass(int selectedClass) {
		int maxTimes = 100;
		for (int times = 1; times <= maxTimes; times++) {
			double percent = (double)(maxTimes - times) / maxTimes;
			double r = Model.dotRadius * percent;
			double downgradeDistance = Model.dotRadius * (1.0/maxTimes);
			downgradeDots(selectedClass, r, downgradeDistance, times);
	        Model.ren.GetActiveCamera().Azimuth(0.1);
	        util.updateCameraPosition();
			Model.renWin.Render();
		}
	}
	
	/**
	 * Walks each stack bottom-up: selected-class dots restart from the height of the unshrunk dots
	 * beneath the class's first member and stack at the shrinking radius, and an unshrunk dot of
	 * another class above them drops onto the unshrunk dots counted so far plus the shrunk ones.
	 */
	public static void downgradeDots(int selectedClass, double rShrink, double downgradeDistance, int times) {
		double Zscale = (double) DotPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = (double) DotPanel.dotCompressSlider.getValue() / 100.0;
		for (int col = 0; col < ReadData.ds.nPts; col++) {
			boolean isUpper = false;
			int numDotsGone = 0;
			int numDotsUnder = 0;// number of unshrunk dots of other classes counted in the stack
			for (int j = 0; j < DotData.getLocals(col).size(); j++) {
				Object obj = DotData.getLocals(col).get(j);
				int com = ((Integer) obj).intValue();  
				int cls = ReadData.ds.classValues[com];
				if (selectedClass == cls) {
					// a selected dot
					double h = getClassStartHeight(col, selectedClass);
					// Position of this dot within the selected class's run; reorderLocals keeps a
					// class's members contiguous in the stack.
					int numDotinStack = j - getNumDotsStartHeight(col, selectedClass);
					double scaleX = 1.0, scaleY = 1.0, scaleZ = compress;
					double radius = rShrink;
					double x = DotData.xCentroid[col], y =  DotData.yCentroid[col], 
						z = h + (2*numDotinStack + 1) * radius;
					z *= Zscale * compress;
					Model.dotEllipses[com].SetCoefficients(
							1/(scaleX * scaleX), 1/(scaleY * scaleY), 1/(scaleZ * scaleZ), 0, 0, 0,
							-2 * x /(scaleX * scaleX), -2 * y/(scaleY * scaleY), -2 * z/(scaleZ * scaleZ), 
							-(radius*radius) + x * x /(scaleX * scaleX) + y * y /(scaleY * scaleY)+ z * z /(scaleZ * scaleZ));
					Model.sample[com].SetModelBounds(x-radius*scaleX, x+radius*scaleX, 
							y-radius*scaleY, y+radius*scaleY, z-radius*scaleZ, z+radius*scaleZ);
					int numColor = 12;
					// The colour cycles through 12 rainbow steps, e.g. step 13 gives (13 % 12) /
					// 11, about 0.09.
					double colorValue = (double) (times % numColor)/(numColor-1);
					Color color = ColorScales.getColor(colorValue, "rainbow", 0);
					Model.dotActors[com].GetProperty().SetColor(
							color.getRed()/255.0, color.getGreen()/255.0, color.getBlue()/255.0);
					
					numDotsGone++;
					isUpper = true;
					// Set on the first frame and kept, so later frames and later calls treat this
					// class as gone when summing heights.
					isShrinked[cls] = true;
				} else {
					// dot of another class
					if (isUpper) {
						// at least one selected dot lies below
						if (! isShrinked[cls]) {
							// the corresponding class has not been shrinked, move the dot down onto the shrinking dots
							double scaleX = 1.0, scaleY = 1.0, scaleZ = compress;
							double radius = Model.dotRadius;
							double x = DotData.xCentroid[col], y =  DotData.yCentroid[col], 
								z = (2*numDotsUnder+1) * radius + (2 * numDotsGone * rShrink);
							z *= Zscale * compress;
							Model.dotEllipses[com].SetCoefficients(
									1/(scaleX * scaleX), 1/(scaleY * scaleY), 1/(scaleZ * scaleZ), 0, 0, 0,
									-2 * x /(scaleX * scaleX), -2 * y/(scaleY * scaleY), -2 * z/(scaleZ * scaleZ), 
									-(radius*radius) + x * x /(scaleX * scaleX) + y * y /(scaleY * scaleY)+ z * z /(scaleZ * scaleZ));	
							Model.sample[com].SetModelBounds(x-radius*scaleX, x+radius*scaleX, 
									y-radius*scaleY, y+radius*scaleY, z-radius*scaleZ, z+radius*scaleZ);
							numDotsUnder++;
						}
					} else {
						if (!isShrinked[cls]) {
							// if not shrinked yet and not at top position, count for its height
							numDotsUnder++;
						}
					}
				}
			}			
		}	// end for a column
	}
	
	/**
	 * Adds one diameter for each unshrunk dot before the first dot of cls in the stack, taking the
	 * radius from the spinner's current value rather than from Model.dotRadius.
	 */
	public static double getClassStartHeight(int col, int cls) {
		double height = 0;
		for (int i = 0; i < DotData.getLocals(col).size(); i++) {
			Object obj = DotData.getLocals(col).get(i);
			int com = ((Integer) obj).intValue();
			int clsCom = ReadData.ds.classValues[com];
			if (clsCom == cls) {
				return height;
			}
			if (!isShrinked[clsCom]) {
				String s = DotPanel.DotRadiusSpinner.getValue().toString();
				double x = Double.valueOf(s).doubleValue();
				height += 2 * x;
			}
		}
		return height;
	}

	/**
	 * Index of the first dot of cls in the stack, counting every earlier dot whether shrunk or
	 * not, or the stack size when cls is absent.
	 */
	public static int getNumDotsStartHeight(int col, int cls) {
		int count = 0;
		for (int i = 0; i < DotData.getLocals(col).size(); i++) {
			Object obj = DotData.getLocals(col).get(i);
			int com = ((Integer) obj).intValue();
			int clsCom = ReadData.ds.classValues[com];
			if (clsCom == cls) {
				return count;
			}
			count++;
		}
		return count;
	}
}
