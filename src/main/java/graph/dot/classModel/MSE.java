/*
 * Separates overlapping dots by treating each one as a disk of radius classModel.dotRadius around
 * its centroid in classDotData. built needs classDotData to have filled locals and the centroids
 * already; it records, for every dot, the non-empty dots within three radii. computMovingVector
 * narrows that list to the dots within two radii and sums push vectors. run applies a fraction of
 * that sum to the shared centroid arrays, and colidingMeasure scores a candidate position by its
 * summed squared overlap.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import java.util.ArrayList;

public class MSE {
 /**
  * Index 0 means no move, and 1..8 pair up into the eight neighboring grid directions, scaled by
  * step in colidingMeasure.
  */
 private static int [] directionsX= {0,0,1,1,1,0,-1,-1,-1};
 private static int [] directionsY= {0,1,1,0,-1,-1,-1,0,1};
  public static int iteration=10;
  private static double step=0.;
  public static double improveRate=0.5;
  private static ArrayList[] locals = null;
  public  static ArrayList[] dotsIn2R = null;
  public  static ArrayList[] dotsIn3R = null;


public static void built (){
  int nPts=ReadData.ds.nPts;
  locals = new ArrayList[nPts];
  dotsIn2R=new ArrayList[nPts];
  dotsIn3R=new ArrayList[nPts];
  for (int i = 0; i < nPts; i++) {
  	locals[i]= classDotData.getLocals(i);
  	dotsIn2R[i]=new ArrayList();
  	dotsIn3R[i]=new ArrayList();
}
  for (int col = 0; col < nPts; col++) {
  	for (int i = 0; i < nPts; i++) {
  		if (classDotData.getLocals(i).size()>0){
  		double distance = Math.sqrt((classDotData.xCentroid[col] - classDotData.xCentroid[i])*
				(classDotData.xCentroid[col] - classDotData.xCentroid[i]) +
				(classDotData.yCentroid[col] - classDotData.yCentroid[i])*
				(classDotData.yCentroid[col] - classDotData.yCentroid[i]));
			// col itself can land in its own list at distance 0 when its dot is non-empty, which
			// is why computMovingVector skips com==col. The list is fixed here, so movement
			// changes which dots are checked only after built runs again.
			if (distance<3.*classModel.dotRadius){
				dotsIn3R[col].add(new Integer(i));
        }
			}}			

		}}
  
  public static double[] computMovingVector(int col){
  	double[] movingVector=new double[2];
  	  int nPts=ReadData.ds.nPts;

  	// Rebuilt on every call so that it holds only the dots colliding at this moment.
  	dotsIn2R[col].clear();
  	  	for (int i = 0; i < dotsIn3R[col].size(); i++) {
  	  		 Object obj = dotsIn3R[col].get(i);
  	                int com = ((Integer) obj).intValue();
                if (com!=col){
  	  			double x0=classDotData.xCentroid[col];
  	                		double x1=classDotData.xCentroid[com];
  	                		double y0=classDotData.yCentroid[col];
  	                		double y1=classDotData.yCentroid[com];
  	                			double distance = Math.sqrt((x0-x1)*(x0-x1)+(y0-y1)*(y0-y1));
  	  	                			// A dot on the very same centroid gives no direction to push along.
  	  	                			if (distance<2.*classModel.dotRadius && distance>0) {
  	  	                				System.out.println("     Colide "+com+"  x1: "+x1+" y1:"+y1);

  	  	                				dotsIn2R[col].add(new Integer(com));
  	  	                				double overlap=2.*classModel.dotRadius-distance;
  	  	                				// The push points from the other dot toward col, with
  	  	                				// length equal to the overlap: for r=1, col at (0,0) and
  	  	                				// the other at (1.5,0), the overlap is 0.5 and the vector
  	  	                				// is (-0.5,0).
  	  	                				double xVector = (x0-x1)*(overlap/distance);
  	  	                				double yVector = (y0-y1)*(overlap/distance);
  	  	                				movingVector[0]= movingVector[0]+xVector;
  	  	                				movingVector[1]= movingVector[1]+yVector;

  	  	                			}
  	  		} 
  	  	}


  	 return movingVector;
  }
  
  public static double run(int col){
  	double[] movingVector = computMovingVector(col);
  	// Only 20% of the summed push is applied per call, so the example above moves col by -0.1 in
  	// x.
  	classDotData.xCentroid[col]=classDotData.xCentroid[col]+movingVector[0]*0.2;
  	classDotData.yCentroid[col]=classDotData.yCentroid[col]+movingVector[1]*0.2;
    System.out.println("       1x:"+classDotData.xCentroid[col]+" y:"+classDotData.yCentroid[col]); 
    
  	return 0.;
  }
  public static double colidingMeasure(int col, int directionId){
double colision=0;
double newXCentroid=classDotData.xCentroid[col]+step*directionsX[directionId];
double newYCentroid=classDotData.yCentroid[col]+step*directionsY[directionId];
	       for (int i = 0; i < ReadData.ds.nPts; i++) {
		   // Empty dots and col itself add nothing.
		   if ((classDotData.getLocals(i).size()>0) &&(i!=col)){
			      double distance = Math.sqrt((classDotData.xCentroid[i]-newXCentroid)*(classDotData.xCentroid[i]-newXCentroid)+(classDotData.yCentroid[i]-newYCentroid)*(classDotData.yCentroid[i]-newYCentroid));
			      if (distance<2.*classModel.dotRadius)
		     colision=colision+(2.*classModel.dotRadius-distance)*(2.*classModel.dotRadius-distance);
		   }
	       	}
	return colision;
}
}
