/*
 * Groups one-dimensional data into dots. Each in-range point seeds a dot that holds every point
 * within classModel.dotRadius, and the dot's centroid is the mean of its members. The constructor
 * runs count and then reorderLocals. Callers then repeatedly take the largest unused dot with
 * pickMaxCount, prune overlapping membership with removeMaxCount or removeLocals, and clear the
 * used marks with rebuildLocals. locals and the centroid arrays are static and each new instance
 * overwrites them, which is how MSE reads and moves them.
 */
package graph.dot.classModel;

import dataReader.ReadData;

import java.util.ArrayList;

public class classDotData {
private double [] x=null;
private double [] y=null;
public static double [] xCentroid=null;
public static double [] yCentroid=null;

private int selectedVarX=0;
private int selectedVarY=0;
  /**
   * parent[j] lists the seeds whose dot contains point j, and locals[i] is the reverse: the
   * members of seed i's dot.
   */
  private ArrayList[] parent = null;
  private static ArrayList[] locals = null;
  private boolean[] isLocalsUsed = null;
  private ArrayList[] colidingDots = null;
  private ArrayList[] neighborin3Radius = null;


  public classDotData(int selectedX, int selectedY){
  	selectedVarX=selectedX;
  	selectedVarY=selectedY;
  	count();
	 reorderLocals();
  	  }
  	
	


  public void count (){
		int nPts=ReadData.ds.nPts;
  	x = new double [nPts];
  	y = new double [nPts];
  	xCentroid = new double [nPts];
  	yCentroid = new double [nPts];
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
      	
	// Only the selected X variable matters; y is always 0, so its checks never skip anything and
	// seeds are the points with x in [0,1].
	for (int i = 0; i < nPts; i++) {
		x[i]=ReadData.ds.data[selectedVarX][i];
		y[i]=0; 
		if (Double.isNaN(x[i])) continue;
		if (Double.isNaN(y[i])) continue;
		if (x[i] > 1) continue;
		if (x[i] < 0) continue;
		if (y[i] > 1) continue;
		if (y[i] < 0) continue;
		for (int j = 0; j < nPts; j++) {
			double distance = Math.sqrt((ReadData.ds.data[selectedVarX][j]-x[i])*
				(ReadData.ds.data[selectedVarX][j]-x[i])+(0-y[i])*(0-y[i]));
			// A member j need not be in range itself, while NaN values fail every comparison and
			// join nothing. Seed i includes itself whenever dotRadius is positive.
			if (distance< classModel.dotRadius) {
				parent[j].add(new Integer(i));
				locals[i].add(new Integer(j));
				// Running mean: members at 0.2 and then 0.4 give a centroid of 0.2, then
				// 0.2+(0.4-0.2)/2=0.3.
				xCentroid[i]= xCentroid[i]+(ReadData.ds.data[selectedVarX][j]-xCentroid[i])/(double)locals[i].size();
				yCentroid[i]= yCentroid[i]+(0-yCentroid[i])/(double)locals[i].size();
			}
			else if (distance <2*classModel.dotRadius) {
				colidingDots[i].add(new Integer(j));
			}
			else if (distance <3*classModel.dotRadius) {
				neighborin3Radius[i].add(new Integer(j));
			}			
		}	 
}
  	}
  	
  	/**
  	 * Returns {member count, seed index} for the unused dot with the most members, with ties going
  	 * to the smaller deviation: sizes 3 and 3 with deviations 0.1 and 0.05 pick the second. The
  	 * winner is marked used; when none is unused, it returns {0,0} and marks seed 0.
  	 */
  	public int[] pickMaxCount(){
  		int[] intArray= new int[2];
int max = 0;		
double minDeviation=Double.MAX_VALUE;
int index=0;
	for (int i=0;i<ReadData.ds.nPts;i++){
	 if (isLocalsUsed[i]) continue;
	  double deviation=computeDeviation( i);
	  if (max<locals[i].size()){
	  	 max =locals[i].size();
	  	 minDeviation=deviation;
		index=i;
	  	}
	  	else if (max==locals[i].size()){
	  	if (deviation<minDeviation) {
	  		minDeviation=deviation;
	  		index=i;
	  	}
	  	}
		}
   	
intArray[0]=max;
intArray[1]=index;
isLocalsUsed[index]=true;
return intArray;
}

/**
 * Clears the dot and the parent list of every other point covered by the chosen dot, so those
 * points count as empty in pickMaxCount.
 */
public void removeMaxCount(int index){
	ArrayList removeList= locals[index];
		Object[] objArray = removeList.toArray();
	int size1 = (locals[index]).size();
for (int i = 0; i < size1; i++) {

  int l=(Integer) objArray[i];
  if (l==index) continue;	
	(locals[l]).clear();
	(parent[l]).clear();			
	
}
}
 /**
  * Keeps each member l only in dots whose seed is also a member here; for any other seed p it
  * removes the link both ways and recomputes p's centroid.
  */
 public void removeLocals(int index){
 	ArrayList removeList= locals[index];
 			
 	int size1 = (locals[index]).size();
 for (int i = 0; i < size1; i++) {
			Object obj = locals[index].get(i);
 	        int l = ((Integer) obj).intValue();
 			ArrayList parentList= parent[l];
  	// Backwards, so that taking p out of parent[l] leaves the entries still to be read in place.
  	int size2 = parentList.size();
  	for (int j = size2 - 1; j >= 0; j--) {
 	Object obj2 = parent[l].get(j);
 	int p = ((Integer) obj2).intValue();
 	                  int index2=getIndexOfComponent(removeList,p);
 	                  if (index2<0){
 	  (locals[p]).remove(new Integer(l));
 		(parent[l]).remove(new Integer(p));			
 		// If p loses its last member, the mean becomes 0/0 and its centroid becomes NaN.
 		recomputeCentroid(p);
 	
 			}
 		}
 					
 	}
 }
  public void recomputeCentroid(int com) {
	  
	xCentroid[com]=0;
	yCentroid[com]=0;
	for (int i = 0; i < (locals[com]).size(); i++) {
		   Object obj = locals[com].get(i);
           int index = ((Integer) obj).intValue();
		xCentroid[com]=xCentroid[com]+x[index];
		yCentroid[com]=yCentroid[com]+y[index];
		}
    xCentroid[com]=xCentroid[com]/(locals[com]).size();
	yCentroid[com]=yCentroid[com]/(locals[com]).size();
	
  }
  /**
   * Root of the summed squared distances, not averaged: members 0.2 and 0.4 around centroid 0.3
   * give sqrt(0.02) ≈ 0.141.
   */
  public double computeDeviation(int com){
double sumSquare=0.0;
  for (int i = 0; i < locals[com].size(); i++) {
	   Object obj = locals[com].get(i);
      int index = ((Integer) obj).intValue();
			sumSquare=sumSquare+
				(ReadData.ds.data[selectedVarX][index]-xCentroid[com])*
				(ReadData.ds.data[selectedVarX][index]-xCentroid[com])+
				(y[index]-yCentroid[com])*
				(y[index]-yCentroid[com]);
			}
	double deviation=Math.sqrt(sumSquare);
			return deviation;
	}

/**
 * Position of the last match, or -1 if com is absent.
 */
public int getIndexOfComponent(ArrayList arr, int com){
	int index=-1;
	int com2=0;
	for (int i = 0; i <arr.size(); i++) {
		 Object obj = arr.get(i);
           com2 = ((Integer) obj).intValue();
           if (com2==com) index=i;
	}
	return index;
}


  public double getX(int i) {
             return x[i];
         }
  public double getY(int i){
              return y[i];
  }
public double getXCentroid(int i) {
          return xCentroid[i];
      }
public double getYCentroid(int i){
           return yCentroid[i];
       }
   public double getCount(int i){
	   return (locals[i]).size();
   }
   public static ArrayList getLocals(int i){
	   return locals[i];
}
   public ArrayList getcolidingDots(int i){
    	   return colidingDots[i];
    }
   public ArrayList getNeighborin3Radius(int i){
   			   return neighborin3Radius[i];
   }

   /**
    * Only the used marks reset; memberships pruned by removeMaxCount or removeLocals stay pruned.
    */
   public void rebuildLocals(){

  isLocalsUsed = new boolean[ReadData.ds.nPts];
}
// Sorts each dot's members by class value
public void reorderLocals(){
	// Members are regrouped by class value 0..nClasses-1, keeping their order within a class, so
	// [5,2,7] with classes 1,0,1 becomes [2,5,7]. A member whose class value is outside that range
	// is dropped, and dots with fewer than two members are left as they are.
	for (int i = 0; i < ReadData.ds.nPts; i++) {
		if ( (locals[i]).size()<2) continue;
		
ArrayList arrayList=new ArrayList();
        for (int c = 0; c < ReadData.ds.nClasses; c++) {
        	        for (int j = 0; j < (locals[i]).size(); j++) {
 	        	
 	        	Object obj = locals[i].get(j);
 		          int com = ((Integer) obj).intValue();
 	        	
 	        	if (ReadData.ds.classValues[com]==c){
 	        		(arrayList).add(locals[i].get(j));
 	         	}
 	        	
        	}}
			locals[i]= arrayList;
		}}


  /**
   * Dumps every point's four lists to standard output for inspection.
   */
  public void print(){
System.out.println("");
	System.out.println(" PRINT START++++++++++++++++++++++++++++++++");

	for (int i = 0; i < ReadData.ds.nPts; i++) {
	System.out.println("i="+i+" locals="+locals[i]+" parents="+parent[i]+" coliding="+colidingDots[i]+" neighbors="+neighborin3Radius[i] 
	);
		}
System.out.println(" PRINT END++++++++++++++++++++++++++++++++");
  }
}
