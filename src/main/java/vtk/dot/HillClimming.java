package vtk.dot;

import dataReader.ReadData;

import graph.dot.DotPanel;

/**
 * Moves dot centroids step by step to reduce collisions between dots
 */
public class HillClimming {

	/**
	 * Nine offsets: index 0 stays in place, and the others are the eight surrounding neighbours.
	 */
	private static int[] directionsX = {0, 0, 1, 1, 1, 0, -1, -1, -1};
	private static int[] directionsY = {0, 1, 1, 0, -1, -1, -1, 0, 1};
	
	public static int iteration = 10;
	
	private static double step = 0;
	
	public static double improveRate = 0.5;
	
	/** 
	 * Moves the centroid one step in the direction with the least collision
	 */
	public static double run(int col) {
		
		String s = DotPanel.errorRateHill.getValue().toString();
		double errorRate = Double.valueOf(s);
		
		// With dotRadius 0.01, error rate 1 and 10 iterations, the step is about 0.000707. A
		// diagonal move then covers 0.001.
		step = Model.dotRadius * errorRate/ (Math.sqrt(2) * iteration);
		
		double minColision = Double.POSITIVE_INFINITY;
		int minDirectionId = 0;
		
		/* Iterate through the different direction vectors
		 * and check the collision measurement for each direction */
		
		/* Find the direction which will position the dot to one
		 * of the minimum local position and offset accordingly */
		for (int i = 0; i < directionsX.length; i++) {
			double colision;
			colision = colidingMeasure(col, i);
			// Only a strictly lower value wins, so on ties the earlier direction is kept, staying
			// put first.
			if (colision < minColision) {
				minColision = colision;
				minDirectionId = i;
			}
		}
		
		// Only the centroid arrays change; the dots move on screen only once Dotplots.updateColumn
		// runs.
		DotData.xCentroid[col] += step * directionsX[minDirectionId] ;
		DotData.yCentroid[col] += step * directionsY[minDirectionId] ;
		
		return minColision;
	}
	
	/** 
	 * Method that finds collision measurement
	 */
	public static double colidingMeasure(int col, int directionId) {
		// Sums the squared overlap depth against every other group closer than 2r; at distance
		// 1.5r the term is 0.25r². It uses the step that run sets.
		double colision = 0;
		
		double newXCentroid = DotData.xCentroid[col] + step * directionsX[directionId];
		double newYCentroid = DotData.yCentroid[col] + step * directionsY[directionId];
		
		for (int i = 0; i < ReadData.ds.nPts; i++) {
			// Groups emptied during layout take no part.
			if (  DotData.getLocals(i).size() <= 0 || i == col ) {
				continue;
			}
			double distance = Math.sqrt(
					(DotData.xCentroid[i] - newXCentroid) * (DotData.xCentroid[i] - newXCentroid) 
					+ (DotData.yCentroid[i] - newYCentroid) * (DotData.yCentroid[i] - newYCentroid));
			if (distance < 2*Model.dotRadius) {
				colision += ( 2*Model.dotRadius - distance ) * ( 2*Model.dotRadius - distance) ; 
			}
		}
		return colision;
	}


}
