/*
 * Places one ellipsoid dot per data point in the shared classModel renderer, stacking the dots of
 * each column at that column's centroid. add builds each dot's pipeline (quadric, 5x5x5 sampler,
 * contour filter, mapper, actor) and keeps the quadric and sampler by point index, so updateColumn
 * and downgradeDots move a dot by resetting only its coefficients and sample bounds. Every
 * placement reads the Z-scale and compress sliders as value/100. shrinkDotClass animates one class
 * shrinking away while unshrunk dots above it sink.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import graph.dot.classes.classPanel;
import graph.util.ColorScales;

import java.awt.Color;

import vtk.vtkActor;
import vtk.vtkContourFilter;
import vtk.vtkPolyDataMapper;
import vtk.vtkQuadric;
import vtk.vtkSampleFunction;

public class classDotplots
{
	/**
	 * Set by downgradeDots for each class it has shrunk, after which height counts skip that
	 * class's dots. It stays null until add sizes it by class count, so shrinking needs add first.
	 */
	public static boolean[] isShrinked = null;

	public static void remove()
	{
		for (int i = 0; i < ReadData.ds.nPts; i++)
			classModel.ren.RemoveActor(classModel.dotActors[i]);
	}

	public static void updateOpacity()
	{
		for (int i = 0; i < ReadData.ds.nPts; i++)
		{
			double opacity = classPanel.dotOpacitySlider.getValue() / 100.0;
			classModel.dotActors[i].GetProperty().SetOpacity(opacity);
		}
	}

	public static void updateZscale()
	{
		for (int col = 0; col < ReadData.ds.nPts; col++)
		{
			updateColumn(col);
		}
	}

	public static void updateClassColor(int cls, Color color)
	{
		for (int i = 0; i < ReadData.ds.nPts; i++)
		{
			if (ReadData.ds.classValues[i] == cls)
			{
				classModel.dotActors[i].GetProperty().SetColor(color.getRed() / 255.0,
						color.getGreen() / 255.0,
						color.getBlue() / 255.0);
			}
		}
	}

	public static void updateAllColor()
	{
		for (int i = 0; i < ReadData.ds.nPts; i++)
		{
			double[] color = util.getRGB(i);
			classModel.dotActors[i].GetProperty().SetColor(color);
		}
	}

	/**
	 * Re-places one column in place: the j-th dot from the bottom is centered at (2j+1)*dotRadius
	 * times Zscale*compress, so the dots touch. With radius 0.05 and both sliders at 100 the
	 * centers are 0.05, 0.15 and 0.25.
	 */
	public static void updateColumn(int col)
	{
		double a;
		double b;
		double c;
		double r;
		double x;
		double y;
		double z;

		double Zscale = classPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = classPanel.dotCompressSlider.getValue() / 100.0;

		for (int j = 0; j < classDotData.getLocals(col).size(); j++)
		{
			Object obj = classDotData.getLocals(col).get(j);
			int com = ((Integer)obj).intValue();

			a = 1;
			b = 1;
			c = compress;
			r = classModel.dotRadius;

			x = classDotData.xCentroid[col];
			y = classDotData.yCentroid[col];
			z = (2 * j + 1) * r;
			z *= Zscale * compress;

			// Expands (X-x)^2/a^2 + (Y-y)^2/b^2 + (Z-z)^2/c^2 - r^2 into vtkQuadric's ten
			// coefficients; it is zero on an ellipsoid of radius r across x and y and r*compress
			// along z.
			classModel.dotEllipses[com].SetCoefficients(1.0/(a*a),1.0/(b*b),1.0/(c*c),0,  0, 0, -2*x/(a*a),-2*y/(b*b),-2*z/(c*c),   -r*r+x*x/(a*a)+y*y/(b*b)+z*z/(c*c));
			// The sample box is that ellipsoid's bounding box, so the grid follows the dot's size.
			classModel.sample[com].SetModelBounds(x-r*a,x+r*a,y-r*b,y+r*b,z-r*c,z+r*c);
		}
	}

	public static void add()
	{
		int selectedVarX = classPanel.varIndexXCombo.getSelectedIndex();
		int selectedVarY = classPanel.varIndexYCombo.getSelectedIndex();

		classDotData dotData = new classDotData(selectedVarX, selectedVarY);
		isShrinked = new boolean[ReadData.ds.nClasses];

		int max = 1;
		double Zscale = classPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = classPanel.dotCompressSlider.getValue() / 100.0;

		// pickMaxCount returns {count, column}. Each column is removed from dotData after its dots
		// are built, so the loop ends when a zero count comes back.
		while (max > 0)
		{
			int[] intArray = dotData.pickMaxCount();
			max = intArray[0];
			if (max == 0)
				break;
			int index = intArray[1];

			for (int j = 0; j < classDotData.getLocals(index).size(); j++)
			{
				Object obj = classDotData.getLocals(index).get(j);
				int com = ((Integer)obj).intValue();

				// Create dot function
				classModel.dotEllipses[com] = new vtkQuadric();

				double a = 1;
				double b = 1;
				double c = compress;
				double r = classModel.dotRadius;

				double x = dotData.getXCentroid(index);
				double y = dotData.getYCentroid(index);
				double z = (2 * j + 1) * r;
				z *= Zscale * compress;

				classModel.dotEllipses[com].SetCoefficients(1.0/(a*a),1.0/(b*b),1.0/(c*c),0,  0, 0, -2*x/(a*a),-2*y/(b*b),-2*z/(c*c),   -r*r+x*x/(a*a)+y*y/(b*b)+z*z/(c*c));

				classModel.sample[com] = new vtkSampleFunction();
				classModel.sample[com].SetImplicitFunction(classModel.dotEllipses[com]);
				classModel.sample[com].SetSampleDimensions(5, 5, 5);
				classModel.sample[com].SetModelBounds(x-r*a,x+r*a,y-r*b,y+r*b,z-r*c,z+r*c);

				vtkContourFilter iso = new vtkContourFilter();
				iso.SetInputConnection(classModel.sample[com].GetOutputPort());
	
				vtkPolyDataMapper isoMapper = new vtkPolyDataMapper();
				isoMapper.SetInputConnection(iso.GetOutputPort());
				isoMapper.ScalarVisibilityOff();

				classModel.dotActors[com] = new vtkActor();
				classModel.dotActors[com].SetMapper(isoMapper);

				// color
				double[] co = util.getRGB(com);
				classModel.dotActors[com].GetProperty().SetColor(co[0], co[1], co[2]);
	
				// opacity
				double opacity = classPanel.dotOpacitySlider.getValue() / 100.0;
				classModel.dotActors[com].GetProperty().SetOpacity( opacity );

				classModel.ren.AddActor( classModel.dotActors[com] );
			}

			dotData.removeLocals(index);
			dotData.removeMaxCount(index);
		}

		dotData.rebuildLocals();
	}

	// Dot downgrade

	public static void shrinkDotClass(int selectedClass)
	{
		int maxTimes = 100;
		double percent = 0;

		// At step t the radius is dotRadius*(100-t)/100, so a radius of 0.05 gives 0.0495 at step
		// 1 and 0 at step 100. Each step turns the camera 0.1 degrees and renders, 10 degrees over
		// the whole animation.
		for (int times = 1; times<=maxTimes; times++)
		{
			percent = (double)(maxTimes-times)/((double)maxTimes);
			double r = classModel.dotRadius * percent;
			double downgradeDistance = classModel.dotRadius * (1.0 / (double)maxTimes);
	
			downgradeDots(selectedClass, r, downgradeDistance, times);

			classModel.ren.GetActiveCamera().Azimuth(0.1);
			classModel.renWin.Render();
		}
	}

	// Shrink the dots of the selected class and lower the unshrunk dots stacked above them
	public static void downgradeDots(int selectedClass, double rShrink, double downgradeDistance, int times)
	{
		// Walks each column bottom to top. isUpper becomes true at the first dot of the selected
		// class, numDotsGone counts the selected dots passed, and numDotsUnder counts dots of
		// unshrunk classes. Dots of other classes already shrunk keep their place.
		double a, b, c, r, x, y, z;
		double Zscale = classPanel.dotZscaleSlider.getValue() / 100.0;
		double compress = classPanel.dotCompressSlider.getValue() / 100.0;

		for (int col = 0; col < ReadData.ds.nPts; col++)
		{
			boolean isUpper = false;
			int numDotsGone = 0, numDotsUnder = 0;

			for (int j = 0; j < classDotData.getLocals(col).size(); j++)
			{
				Object obj = classDotData.getLocals(col).get(j);
				int com = ((Integer)obj).intValue();
				int cls = ReadData.ds.classValues[com];

				if (selectedClass == cls)
				{
					double h = getClassStartHeight(col, selectedClass);
					int numDotinStack = j- getNumDotsStartHeight( col, selectedClass );

					a = 1;
					b = 1;
					c = compress;
					r = rShrink;
	
					x = classDotData.xCentroid[col];
					y = classDotData.yCentroid[col];
					// Selected dots restack on h with the shrunk radius. For example, with h 0.1
					// and rShrink 0.025, the second selected dot sits at 0.1 + 3*0.025 = 0.175
					// before scaling.
					z = h + (2 * numDotinStack + 1) * r;
					z *= Zscale * compress;
	
					classModel.dotEllipses[com].SetCoefficients(1.0/(a*a),1.0/(b*b),1.0/(c*c),0,  0, 0, -2*x/(a*a),-2*y/(b*b),-2*z/(c*c),   -r*r+x*x/(a*a)+y*y/(b*b)+z*z/(c*c));
					classModel.sample[com].SetModelBounds(x-r*a,x+r*a,y-r*b,y+r*b,z-r*c,z+r*c);

					int numColor = 12;
					// Cycles through 12 rainbow colors by step: step 1 gives 1/11, step 11 gives
					// 1.0 and step 12 wraps to 0.
					double colorValue = ((double)(times%numColor)) / (numColor-1);
					Color color = ColorScales.getColor(colorValue, "rainbow", 0.0f);
						classModel.dotActors[com].GetProperty().SetColor(color.getRed() / 255.0,
											color.getGreen() / 255.0,
											color.getBlue() / 255.0);

					numDotsGone++;
					isUpper = true;
					isShrinked[cls] = true;
				} 
				else 
				{
					if (isUpper)
					{
						if (isShrinked[cls]==false)
						{
						a = 1;
						b = 1;
						c = compress;
						r = classModel.dotRadius;
		
						x = classDotData.xCentroid[col];
						y = classDotData.yCentroid[col];
						// Dots above rest on the full-size dots plus the shrunk ones. With radius
						// 0.05, two full dots under and one dot shrunk to 0.025, the center is
						// 5*0.05 + 2*0.025 = 0.3 before scaling.
						z = (2 * numDotsUnder + 1) * r  +  2 * numDotsGone * rShrink;
						z *= Zscale * compress;
		
						classModel.dotEllipses[com].SetCoefficients(1.0/(a*a),1.0/(b*b),1.0/(c*c),0,  0, 0, -2*x/(a*a),-2*y/(b*b),-2*z/(c*c),   -r*r+x*x/(a*a)+y*y/(b*b)+z*z/(c*c));
						classModel.sample[com].SetModelBounds(x-r*a,x+r*a,y-r*b,y+r*b,z-r*c,z+r*c);

						numDotsUnder++;
						}
					} 
					else
					{	
						if (isShrinked[cls]==false)
						numDotsUnder++;
					}
				}
			}
		}
	}

	/**
	 * Adds twice the spinner radius, parsed from its text, for each dot of an unshrunk class below
	 * the first dot of cls in the column, and returns at that dot. Two such dots at 0.05 give 0.2.
	 */
	public static double getClassStartHeight(int col, int cls)
	{
		double height = 0;

		for (int i = 0; i <= classDotData.getLocals(col).size(); i++)
		{
			Object obj = classDotData.getLocals(col).get(i);
			int com = ((Integer)obj).intValue();
			int clsCom = ReadData.ds.classValues[com];
			if (clsCom == cls)
				return height;

			if (isShrinked[clsCom] == false)
			{
				String s = classPanel.DotRadiusSpinner.getValue().toString();
				double x = Double.valueOf(s).doubleValue();
				height += 2 * x;
			}
		}

		return height;
	}

	/**
	 * Position of the first dot of cls in the column, counting every dot below it; downgradeDots
	 * subtracts it from j to number the class's own dots.
	 */
	public static int getNumDotsStartHeight(int col, int cls)
	{
		int count = 0;

		for (int i = 0; i <= classDotData.getLocals(col).size(); i++)
		{
			Object obj = classDotData.getLocals(col).get(i);
			int com = ((Integer)obj).intValue();
			int clsCom = ReadData.ds.classValues[com];
			if (clsCom == cls)
				return count;
			else
				count++;
		}

		return count;
	}
}
