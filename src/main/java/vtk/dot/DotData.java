/*
 * Groups data points into dot stacks for a 2D dot plot: count() finds, for each point whose two
 * coordinates lie in 0..1, the points within Model.dotRadius of it and their running centroid,
 * plus the points in rings out to two and three radii. Dotplots.add then calls pickMaxCount,
 * removeLocals and removeMaxCount in turn to claim the densest remaining group and detach its
 * members from every other group. The locals lists and centroid arrays are static, so Dotplots and
 * HillClimming read and move them directly, and each new instance replaces them for all callers.
 */
package vtk.dot;

import dataReader.ReadData;

import java.util.ArrayList;

/**
 * compute distance and local region
 * 
 */
public class DotData {
	
	private double[] x = null;
	
	private double[] y = null;
	
	public static double[] xCentroid = null;
	
	public static double[] yCentroid = null;
	
	private int selectedVarX = 0;
	
	private int selectedVarY = 0;
	
	/**
	 * parent[j] lists the points whose radius contains j, the inverse of locals, so removeLocals
	 * can find every other group that holds a point.
	 */
	private ArrayList[] parent = null;
	
	/**
	 * locals[i] lists the points within dotRadius of point i, including i itself when i is valid;
	 * it is the stack drawn at i's centroid.
	 */
	private static ArrayList[] locals = null;
	
	/**
	 * Marks points already picked as group centres; only a new instance or rebuildLocals clears
	 * it.
	 */
	private boolean[] isLocalsUsed = null;
	
	private ArrayList[] colidingDots = null;
	
	private ArrayList[] neighborin3Radius = null;
	
	public DotData(int selectedX, int selectedY) {
		selectedVarX = selectedX;
		selectedVarY = selectedY;
		count();
		// Sorting by class must follow count(), so each stack is drawn with its classes in
		// ascending layers.
		reorderLocals();
	}

	public void count() {
		int nPts = ReadData.ds.nPts;
		x = new double[nPts];
		y = new double[nPts];
		xCentroid = new double[nPts];
		yCentroid = new double[nPts];
		parent = new ArrayList[nPts];
		locals = new ArrayList[nPts];
		colidingDots = new ArrayList[nPts];
		neighborin3Radius = new ArrayList[nPts];
		isLocalsUsed = new boolean[nPts];
		for (int j = 0; j < nPts; j++) {
			parent[j] = new ArrayList();
			locals[j] = new ArrayList();
			colidingDots[j] = new ArrayList();
			neighborin3Radius[j] = new ArrayList();
		}
		for (int i = 0; i < nPts; i++) {
			x[i] = ReadData.ds.data[selectedVarX][i];
			y[i] = ReadData.ds.data[selectedVarY][i];
			
			// Don't count NaN values
		    if (Double.isNaN(x[i]) || Double.isNaN(y[i])) 
		    	continue;
		    // Don't count values outside the 0.0 to 1.0 range
		    if (x[i] > 1.0 || x[i] < 0.0 || y[i] > 1.0 || y[i] < 0.0)
		    	continue;
			
			// A j with a NaN coordinate yields a NaN distance, which fails every test below, so it
			// joins no list.
			for (int j = 0; j < nPts; j++) {
				
				double distance = Math.sqrt(
						(ReadData.ds.data[selectedVarX][j] - x[i]) * (ReadData.ds.data[selectedVarX][j] - x[i])
						+ (ReadData.ds.data[selectedVarY][j] - y[i]) * (ReadData.ds.data[selectedVarY][j] - y[i]));
				if (distance < Model.dotRadius) {
					parent[j].add(new Integer(i));
					locals[i].add(new Integer(j));
					// Running mean: after each addition the centroid is the average of the members
					// so far, e.g. x values 0.2 then 0.4 give 0.2, then 0.2 + (0.4 - 0.2) / 2 =
					// 0.3.
					xCentroid[i] += (ReadData.ds.data[selectedVarX][j] - xCentroid[i]) / locals[i].size();
					yCentroid[i] += (ReadData.ds.data[selectedVarY][j] - yCentroid[i]) / locals[i].size();
				} else if (distance < 2 * Model.dotRadius){
					colidingDots[i].add(new Integer(j));
				} else if (distance < 3 * Model.dotRadius) {
					neighborin3Radius[i].add(new Integer(j));
				}
			}
		}
	}

	/**
	 * Returns {size, index} of the unused point with the most locals, ties going to the smaller
	 * deviation, and marks it used; when no unused point has members the count is 0, which ends
	 * the loop in Dotplots.add.
	 */
	public int[] pickMaxCount() {
		int[] intArray = new int[2];
		int max = 0;
		double minDeviation = Double.MAX_VALUE;
		int index = 0;
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			if (! isLocalsUsed[i]) {
				double deviation = computeDeviation(i);
				if (max < locals[i].size()) {
					max = locals[i].size();
					minDeviation = deviation;
					index = i;
				} else if (max == locals[i].size()) {
					if (deviation < minDeviation) {
						minDeviation = deviation;
						index = i;
					}
				}
			}
		}
		intArray[0] = max;
		intArray[1] = index;
		isLocalsUsed[index] = true;
		return intArray;
	}
	
	/**
	 * Empties the own and parent lists of every other member of the picked group, so none of them
	 * can be picked later with a nonzero count; it must run after removeLocals, which still reads
	 * those parent lists.
	 */
	public void removeMaxCount(int index) {
		ArrayList removeList = locals[index];
		Object[] objArray = removeList.toArray();
		int l, size1 = locals[index].size();
		for (int i = 0; i < size1; i++) {
			l = (Integer) objArray[i];
			if (l != index){
				locals[l].clear();
				parent[l].clear();
			}
		}
	}
	
	/**
	 * Detaches each member l of the picked group from every outside group p that also held it and
	 * recomputes p's centroid from what remains, so a point is drawn in only one stack.
	 */
	public void removeLocals(int index) {
		ArrayList removeList = locals[index];
		int p, size1 = locals[index].size();
		for (int i = 0; i < size1; i++) {
			Object obj = locals[index].get(i);
			int l = ((Integer) obj).intValue();
			ArrayList parentList = parent[l];
			int size2 = parentList.size();
			// Backwards, so that taking p out of parent[l] leaves the entries still to be read
			// where they are.
			for (int j = size2 - 1; j >= 0; j--) {
				Object parentObj = parent[l].get(j);
				p = ((Integer) parentObj).intValue();
				if (getIndexOfComponent(removeList, p) < 0) {
					locals[p].remove(new Integer(l));
					parent[l].remove(new Integer(p));
					recomputeCentroid(p);
				}
			}
		}
	}
	
	/**
	 * Plain average of the members' stored x and y values.
	 */
	public void recomputeCentroid(int com) {
		xCentroid[com] = 0;
		yCentroid[com] = 0;
		for (int i = 0; i < locals[com].size(); i++) {
			Object obj = locals[com].get(i); 
			int index = ((Integer) obj).intValue();
			xCentroid[com] += x[index];
			yCentroid[com] += y[index];
		}
		xCentroid[com] = xCentroid[com] / locals[com].size();
		yCentroid[com] = yCentroid[com] / locals[com].size();
	}
	
	/**
	 * Square root of the summed squared distances from the centroid, not divided by the count, so
	 * it only ranks groups of equal size, as pickMaxCount uses it.
	 */
	public double computeDeviation(int com) {
		double sumSquare = 0;
		for (int i = 0; i < locals[com].size(); i++) {
			Object obj = locals[com].get(i); 
			int index = ((Integer) obj).intValue();
			sumSquare += (ReadData.ds.data[selectedVarX][index] - xCentroid[com] )*
				(ReadData.ds.data[selectedVarX][index] - xCentroid[com] ) +
				(ReadData.ds.data[selectedVarY][index] - yCentroid[com] )*
				(ReadData.ds.data[selectedVarY][index] - yCentroid[com] );
		}
		return Math.sqrt(sumSquare);
	}
	
	/**
	 * Linear search returning the position of the last entry equal to com, or -1 when absent.
	 */
	public int getIndexOfComponent(ArrayList arr, int com) {
		int index = -1;
		for (int i = 0; i < arr.size(); i++) {
			Object obj = arr.get(i); 
			int com2 = ((Integer) obj).intValue();
			if (com2 == com) {
				index = i;
			}
		}
		return index;
	}
	
	public double getX(int i) {
		return x[i];
	}
	
	public double getY(int i) {
		return y[i];
	}

	public double getXCentroid(int i) {
		return xCentroid[i];
	}
	
	public double getYCentroid(int i) {
		return yCentroid[i];
	}
	
	public double getCount(int i) {
		return locals[i].size();
	}
	
	public static ArrayList getLocals(int i) {
		return locals[i];
	}
	
	public ArrayList getcolidingDots(int i) {
		return colidingDots[i];
	}
	
	public ArrayList getNeighborin3Radius(int i) {
		return neighborin3Radius[i];
	}
	
	/**
	 * Clears only the picked flags; the trimmed locals, parents and centroids stay for the update
	 * methods.
	 */
	public void rebuildLocals() {
		isLocalsUsed = new boolean[ReadData.ds.nPts];
	}
	
	/*
	 * reorder each locals 'class from low class to high class
	 */
	public void reorderLocals() {
		// Stable pass by class: members of classes 1, 0, 1 become 0, 1, 1; a member whose class
		// lies outside 0..nClasses-1 is dropped.
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			if (locals[i].size() < 2) {
				continue;
			}
			ArrayList arrayList = new ArrayList();
			for (int c = 0; c < ReadData.ds.nClasses; c++) {
				for (int j = 0; j < locals[i].size(); j++) {
					Object obj = locals[i].get(j);
					int com = ((Integer) obj).intValue();
					if (ReadData.ds.classValues[com] == c) {
						arrayList.add(locals[i].get(j));
					}
				}
			}
			locals[i] = arrayList;
		}
	}
	
	/**
	 * Debug dump of every point's lists to standard output.
	 */
	public void print() {
		System.out.println("");
		System.out.println(" PRINT START++++++++++++++++++++++++++++++++");
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			System.out.println("i=" + i + " locals=" + locals[i] + " parents=" + parent[i] + " coliding=" + colidingDots[i] + " neighbors=" + neighborin3Radius[i]);		
		}
		System.out.println(" PRINT END++++++++++++++++++++++++++++++++");
	}
}
