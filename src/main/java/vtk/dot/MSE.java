/*
 * Separates overlapping dots by moving their centroids in DotData apart. built must run first: for
 * each dot, it fills the list of non-empty dots whose centroids lie within three dot radii, using
 * Model.dotRadius. computMovingVector then checks only that list for dots closer than two radii,
 * records them in dotsIn2R and sums push-away vectors. run applies a fifth of that sum to the dot.
 * colidingMeasure scores a trial move in one of nine directions by the squared overlap it would
 * leave with every other dot.
 */
package vtk.dot;

import dataReader.ReadData;

import java.util.ArrayList;

/**
 *  Description: Minimum Square Error Method 
*/

public class MSE{

    /**
     * Both arrays are read with the same index, so a direction id must be 0 to 8. Index 0 is no
     * move; indices 1 to 8 go clockwise around the eight neighbouring directions, starting
     * straight up in y.
     */
    private static int directionsX[] = {0,0,1,1,1,0,-1,-1,-1};
    private static int directionsY[] = {0,1,1,0,-1,-1,-1,0,1};
    public static int iteration = 10;
    
    private static double step = 0; 
    public static double improveRate = 0.5; 

    private static ArrayList locals[] = null;  

    public static ArrayList dotsIn2R[] = null;  
    public static ArrayList dotsIn3R[] = null; 

    public static void built(){
       int nPts = ReadData.ds.nPts;

       locals = new ArrayList[nPts];
       dotsIn2R = new ArrayList[nPts];
       dotsIn3R = new ArrayList[nPts];

       for(int i=0;  i<nPts; i++){
           // selected points of ensemble
           locals[i] = DotData.getLocals(i); 
           dotsIn2R[i] = new ArrayList();
           dotsIn3R[i] = new ArrayList();
       }
       
       for(int col=0; col<nPts; col++){
           
           for(int i=0;  i<nPts; i++){
        	   
        	   // Dots with an empty getLocals list are never neighbours. The dot itself passes at
        	   // distance 0, so each non-empty dot lists itself, which is why computMovingVector
        	   // skips com == col.
        	   if(DotData.getLocals(i).size()>0){
        		   
                       // compute distance between dots
		       double distance = Math.sqrt( (DotData.xCentroid[col] - DotData.xCentroid[i])*(DotData.xCentroid[col] - DotData.xCentroid[i])+
			                       (DotData.yCentroid[col] - DotData.yCentroid[i])*(DotData.yCentroid[col] - DotData.yCentroid[i]));
                       
		       // With dotRadius 0.05 the cutoff is 0.15. The list is not recomputed as dots move,
		       // so later collision checks only consider dots that were within that distance when
		       // built ran.
		       if(distance < 3 * Model.dotRadius){

		           dotsIn3R[col].add(new Integer(i));
                       }
		   }
	   }
       } 
    }

    public static double[] computMovingVector(int col){
       
        double movingVector[] = new double[2]; // dot moving vector;
       
        int nPts = ReadData.ds.nPts;

        // The collision list is rebuilt on every call, so it reflects only the positions at this
        // call.
        dotsIn2R[col].clear();
       
        for(int i=0; i<dotsIn3R[col].size(); i++){
                
            Object obj = dotsIn3R[col].get(i);
            int com = ((Integer)obj).intValue();    
   		
	    if(com != col){
		
	        double x0 = DotData.xCentroid[col];
	        double  x1 = DotData.xCentroid[com];
	        double y0  = DotData.yCentroid[col];
	        double  y1 = DotData.yCentroid[com];
      
	        double distance = Math.sqrt((x0-x1)*(x0-x1) + (y0-y1)*(y0-y1));
         
		// A dot on the very same centroid gives no direction to push along.
		if(distance < 2 * Model.dotRadius && distance > 0){ //Collision detection
	    		    System.out.println("     Colide "+ com + "  x1: "+ x1+ " y1:"+ y1);

	                // record colliding dot
                        dotsIn2R[col].add(new Integer(com));

                        // Scaling the offset by overlap/distance gives a vector of length overlap,
                        // pointing away from the other dot: at distance 0.06 with radius 0.05, the
                        // push is 0.04.
                        double overlap = 2 * Model.dotRadius - distance;
			double xVector = (x0-x1)*(overlap/distance);
		        double yVector = (y0-y1)*(overlap/distance);
		 
                        movingVector[0] += xVector;
                        movingVector[1] += yVector;

		}        
	    }
 
        }

        return movingVector;
    }

    public static double run(int col){

        double movingVector[] = computMovingVector(col);

        // Only a fifth of the summed push is applied per call, so the 0.04 example moves the dot
        // by 0.008 and repeated calls are needed to clear the overlap.
        DotData.xCentroid[col] = DotData.xCentroid[col] + movingVector[0]*0.2;
        DotData.yCentroid[col] = DotData.yCentroid[col] + movingVector[1]*0.2;

        System.out.println("       1x:"+ DotData.xCentroid[col] +  " y:"+ DotData.yCentroid[col]);
 
        // The result is always 0 and carries no measure.
        return 0;
    }


    public static double  colidingMeasure(int col, int directionId){

	double colision = 0;
	// The trial position is offset by step units along the chosen direction pair.
	double newXCentroid = DotData.xCentroid[col] + step*directionsX[directionId];
	double newYCentroid = DotData.yCentroid[col] + step*directionsY[directionId];
		
	for(int j=0; j<ReadData.ds.nPts; j++){            
                
            // Unlike computMovingVector, this scans every non-empty dot rather than the stored
            // neighbour list.
            if(DotData.getLocals(j).size()>0 && j!=col){

	        double distance = Math.sqrt( (DotData.xCentroid[j]-newXCentroid)*(DotData.xCentroid[j]- newXCentroid) + 
	        	                (DotData.yCentroid[j]- newYCentroid)*(DotData.yCentroid[j]- newYCentroid));

		if(distance < 2 * Model.dotRadius){ //Collision detection
	             // Each overlap is squared, so one deep overlap outweighs several shallow ones:
	             // overlaps of 0.04 and 0.01 add 0.0016 and 0.0001.
	             colision =  colision + (2 * Model.dotRadius - distance)*(2 * Model.dotRadius - distance);
		}
            }
            
	}
	
	return colision;
    }

    

}
