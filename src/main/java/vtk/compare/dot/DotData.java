package vtk.compare.dot;

import dataReader.ReadData;

import java.util.ArrayList;
import java.util.Arrays;

import vtk.compare.Model;

// DotData finds the coordinates of selected points and their locations among dots and neighbors
// The class is applied to the (x,y) plane only.
public class DotData 
{
	private double x[] = null;                 // keep x coordinates of the selected points
	private double y[] = null;                 // keep y coordinates of the selected points

	private double xCentroid[] = null;         // keep x coordinate of the centroid of a window
	private double yCentroid[] = null;         // keep y coordinate of the centroid of a window
	
	private int selectedVarX;                  // x axis variable index
	private int selectedVarY;                  // y axis variable index
	
	// keep the indices of parents of points riding with the dot: when parent is removed, the points shall be removed from the dot.
	private ArrayList[] parent = null;          // when ahead is removed, the dot is removed. Otherwise, recalculate mean
	private ArrayList[] parentTemp = null;      // when ahead is removed, the dot is removed. Otherwise, recalculate mean 
	private ArrayList[] locals = null;          // keep local points enclosed in a window at this time, index of points riding with the dot
	private ArrayList[] localsTemp = null;      // keep the local points, a temporary container before it is rebuilt
	private ArrayList[] colidingDots = null;        // points between half and one window size away
	private ArrayList[] neighborin3Radius = null;   // points between one and 1.5 window sizes away
	
	public DotData(int selectedX, int selectedY)
	{
		selectedVarX=selectedX;
		selectedVarY=selectedY;
		count(); // locating data points and its lacalities
		reorderLocals(); // reodrder the points so that points belonging to same class is togtether
	}
	
	/**
	 * For each point that is not NaN and lies in [0,1] on both axes, scans all points. Those
	 * within windowSize/2 go to locals[i] and parent[j], so parent is the transpose of locals;
	 * those below windowSize go to colidingDots and those below 1.5 windowSize go to
	 * neighborin3Radius. Skipped points keep empty lists but may still be locals of others. Cost
	 * grows with nPts squared.
	 */
	public void count()
	{
		int nPts=ReadData.ds.nPtsInFile;
		x = new double[nPts];
        y = new double[nPts];
        xCentroid = new double[nPts];
        yCentroid = new double[nPts];
        parent = new ArrayList[nPts];
        parentTemp = new ArrayList[nPts];
        locals = new ArrayList[nPts];
        localsTemp = new ArrayList[nPts];
        colidingDots = new ArrayList[nPts];
        neighborin3Radius = new ArrayList[nPts];
        
		for(int j=0;j<nPts;j++)
        {
        	parent[j] = new ArrayList();
        	locals[j] = new ArrayList();
        	parentTemp[j] = new ArrayList();
        	localsTemp[j] = new ArrayList();
        	colidingDots[j] = new ArrayList();
        	neighborin3Radius[j] = new ArrayList();        	
        }
				
        double distance=0;
        for(int i=0;i<nPts;i++)
        {
        	x[i] = ReadData.ds.data[selectedVarX][i];
        	y[i] = ReadData.ds.data[selectedVarY][i];
        	
        	if(Double.isNaN(x[i])||Double.isNaN(y[i])) continue;
        	if((x[i]>1)||(x[i]<0)) continue;
        	if((y[i]>1)||(y[i]<0)) continue;
        	
        	for(int j=0;j<nPts;j++)
        	{
        		distance=Math.sqrt((ReadData.ds.data[selectedVarX][j]-x[i])*(ReadData.ds.data[selectedVarX][j]-x[i])+
        						   (ReadData.ds.data[selectedVarY][j]-y[i])*(ReadData.ds.data[selectedVarY][j]-y[i]));
        		// A NaN coordinate gives a NaN distance, which fails every comparison, so that
        		// point joins no list. Point i is at distance 0, so it is in its own window
        		// whenever windowSize is above 0.
        		if(distance<Model.windowSize/2.0)
        		{
        			parent[j].add(new Integer(i));
           			
        			locals[i].add(new Integer(j));
        			parentTemp[j].add(new Integer(i));
           			localsTemp[i].add(new Integer(j));
           			
           			// This is a running mean over the members so far: values 0.2 then 0.4 give
           			// 0.2, then 0.2+(0.4-0.2)/2 = 0.3.
           			xCentroid[i]=xCentroid[i]+(ReadData.ds.data[selectedVarX][j]-xCentroid[i])/(locals[i].size());
           			yCentroid[i]=yCentroid[i]+(ReadData.ds.data[selectedVarY][j]-yCentroid[i])/(locals[i].size());
        		}
        		else if(distance<Model.windowSize)
                		colidingDots[i].add(new Integer(j));
        		else if(distance<(Model.windowSize*1.5))
        				neighborin3Radius[i].add(new Integer(j));
        	}
        }        
	}
	
	/**
	 * This is one re-centering pass: windows are rebuilt around the current centroids, not around
	 * the points. Filtering still uses each point's own x and y, so skipped points end with empty
	 * lists and a centroid of 0.
	 */
	public boolean isUpdated() // compare previous list of locals and the current one.
	{
		int nPts=ReadData.ds.nPtsInFile;
		@SuppressWarnings("unchecked")
		ArrayList[] parentsTemp = new ArrayList[nPts];
		@SuppressWarnings("unchecked")
		ArrayList[] localsTemp = new ArrayList[nPts];
		double[] xCentroidTemp = new double[nPts];
		double[] yCentroidTemp = new double[nPts];
		
		for(int j=0;j<nPts;j++)
        	parentsTemp[j] = new ArrayList();
		
		double distance=0;
        for(int i=0;i<nPts;i++)
        {
        	localsTemp[i] = new ArrayList();
        	
        	if(Double.isNaN(x[i])||Double.isNaN(y[i])) continue;
        	if((x[i]>1)||(x[i]<0)) continue;
        	if((y[i]>1)||(y[i]<0)) continue;
        	
        	for(int j=0;j<nPts;j++)
        	{
        		distance=Math.sqrt((ReadData.ds.data[selectedVarX][j]-xCentroid[i])*(ReadData.ds.data[selectedVarX][j]-xCentroid[i])+
						   		   (ReadData.ds.data[selectedVarY][j]-yCentroid[i])*(ReadData.ds.data[selectedVarY][j]-yCentroid[i]));
        		if(distance<Model.windowSize/2.0)
        		{
        			parentsTemp[j].add(new Integer(i));
           			localsTemp[i].add(new Integer(j));        			
           			xCentroidTemp[i]=xCentroidTemp[i]+(ReadData.ds.data[selectedVarX][j]-xCentroidTemp[i])/(localsTemp[i].size());
           			yCentroidTemp[i]=yCentroidTemp[i]+(ReadData.ds.data[selectedVarY][j]-yCentroidTemp[i])/(localsTemp[i].size());
        		}
        	}
        }
               
        // check status of updated
        boolean isUpdated=!Arrays.equals(locals, localsTemp);
        
		// rebuild everything
        System.arraycopy(localsTemp,0,locals,0,nPts);
        System.arraycopy(parentsTemp,0,parent,0,nPts);
    	System.arraycopy(xCentroidTemp,0,xCentroid,0,nPts);
        System.arraycopy(yCentroidTemp,0,yCentroid,0,nPts);
        
        return isUpdated;
	}
	
	/**
	 * Returns the largest window count and its index. Ties go to the smaller deviation, and on
	 * equal deviation to the lower index. If every window is empty the result is 0 and 0.
	 */
	public int[] pickMaxCount()
	{
		int intArray[]=new int[2];
		int max=0;
		double minDeviation=Double.MAX_VALUE;
		int index=0;
		for(int i=0;i<ReadData.ds.nPtsInFile;i++)
		{
			// The deviation is not divided by the count, which works here because it is only
			// compared between windows of equal size.
			double deviation = computeDeviation(i);
			if(max<locals[i].size())
			{
				max=locals[i].size();
				minDeviation=deviation;
				index=i;
			}
			else if ((max==locals[i].size())&&(deviation<minDeviation))
			{
				minDeviation=deviation;
				index=i;
			}
		}
		
		intArray[0] = max;
		intArray[1] = index;
		return intArray;
	}
	
	/**
	 * Clears every member of the window except index, temp lists included, while index keeps its
	 * localsTemp and parentTemp. Other windows that list a cleared member still list it.
	 */
	public void removeMaxCount(int index)
	{
		ArrayList removeList = locals[index];                          // keep locals to delete
		Object[] objArray = removeList.toArray();
		int size1=locals[index].size();
		for(int i=0;i<size1;i++)
		{
			int neighbor=(Integer) objArray[i];
			if(neighbor!=index) 
			{
				locals[neighbor].clear();
				parent[neighbor].clear();
				localsTemp[neighbor].clear();
				parentTemp[neighbor].clear();
			}
		}
		locals[index].clear();
		parent[index].clear();
	}
	
	public void removeLocals(int index)
	{
		ArrayList removeList = locals[index];
		int size1=locals[index].size();

		for(int i=0;i<size1;i++) // for each locals of the selected point
		{
			Object obj=locals[index].get(i);
			int l=((Integer)obj).intValue(); // index of point riding with the selected one
			
			ArrayList parentList = parent[l];// parents of the riding point 			
			int size2=parentList.size();
			// Backwards, so that taking parentIndex out of parent[l] leaves the entries still to
			// be read where they are.
			for(int j=size2-1;j>=0;j--)
			{
				int parentIndex = (Integer) parent[l].get(j); // parent
				// The window itself and parents inside it are skipped, which keeps locals[index]
				// from shrinking while it is looped over, even after isUpdated moved the window
				// off its own point.
				if(parentIndex!=index && getIndexOfComponent(removeList,parentIndex)<0)
				{
					// Passing an Integer selects remove(Object), which removes by value; an int
					// would remove by position.
					locals[parentIndex].remove(new Integer(l));
					parent[l].remove(new Integer(parentIndex));
					localsTemp[parentIndex].remove(new Integer(l));
					parentTemp[l].remove(new Integer(parentIndex));
					recomputeCentroid(parentIndex);
				}
			}			
		}		
	}
	
	/**
	 * An empty window gives 0/0, so both centroid coordinates become NaN.
	 */
	public void recomputeCentroid(int com)
    {
        xCentroid[com]=0;
        yCentroid[com]=0;
        for(int i=0;i<locals[com].size();i++)
		{
			int index = (Integer) locals[com].get(i);
			xCentroid[com]=xCentroid[com]+x[index];
			yCentroid[com]=yCentroid[com]+y[index];
		}
		xCentroid[com]=xCentroid[com]/(locals[com].size());
		yCentroid[com]=yCentroid[com]/(locals[com].size());
    }
	
	public double computeDeviation(int com)
	{
		double sumSquare=0;
		for(int i=0;i<locals[com].size();i++)
		{
			int index = (Integer) locals[com].get(i);
			sumSquare=sumSquare+((ReadData.ds.data[selectedVarX][index]-xCentroid[com])*
							     (ReadData.ds.data[selectedVarX][index]-xCentroid[com])+
							     (ReadData.ds.data[selectedVarY][index]-yCentroid[com])*
							     (ReadData.ds.data[selectedVarY][index]-yCentroid[com]));
		}
		return Math.sqrt(sumSquare);		
	}
	
	/**
	 * Adds up, rather than averages, each window's mean squared distance to its centroid. Points
	 * 0.1 and 0.3 away give (0.01+0.09)/2 = 0.05. Empty windows add 0.
	 */
	public double computeIntergratedMSE()
	{
		// compute Mean-Squared Error first
		double[] MSE = new double[ReadData.ds.nPtsInFile];
		for(int col=0;col<ReadData.ds.nPtsInFile;col++)
		{
			for(int i=0;i<locals[col].size();i++)
			{
				int index = (Integer) locals[col].get(i);
				MSE[col]=MSE[col]+(ReadData.ds.data[selectedVarX][index]-xCentroid[col])*
							      (ReadData.ds.data[selectedVarX][index]-xCentroid[col])+
							      (ReadData.ds.data[selectedVarY][index]-yCentroid[col])*
							      (ReadData.ds.data[selectedVarY][index]-yCentroid[col]);
			}			
		}		
		for(int col=0;col<ReadData.ds.nPtsInFile;col++)
		{
			if(locals[col].size() != 0) MSE[col]=MSE[col]/(double)(locals[col].size());			
		}
		// then integrated over the area
		double integratedMSE=0;
		for(int col=0;col<ReadData.ds.nPtsInFile;col++) integratedMSE=integratedMSE+MSE[col];
		return integratedMSE;
	}
	
	/**
	 * Returns the last position holding com, or -1 if there is none.
	 */
	public int getIndexOfComponent(ArrayList arr, int com)
	{
		int index=-1;
    	for(int i=0;i<arr.size();i++)
    		if((Integer) arr.get(i)==com) index=i;
    	return index;
	}
	
	public double getX(int i)
	{
		return x[i];
	}
	
	public double getY(int i)
	{
		return y[i];
	}
	
	public double getXCentroid(int i)
	{
		return xCentroid[i];
	}
	
	public double getYCentroid(int i)
	{
		return yCentroid[i];
	}
	
	public double getCount(int i)
	{
		return locals[i].size();
	}
	
	/**
	 * Returns the live list, so changes made to it show in this object.
	 */
	public ArrayList getLocals(int i)
	{
		return locals[i];
	}
	
	/**
	 * After the copy, locals[i] is the same list object as localsTemp[i], and parent[i] the same
	 * as parentTemp[i], so clearing one clears the other. reorderLocals then gives windows of two
	 * or more members a new list.
	 */
	public void rebuildLocals()
	{
		System.arraycopy(localsTemp,0,locals,0,ReadData.ds.nPtsInFile);
    	System.arraycopy(parentTemp,0,parent,0,ReadData.ds.nPtsInFile);
    	reorderLocals();
	}
	
	public void reorderLocals()
	{
		// reorder the locals so that points belong to same class comes in togther
		for(int i=0;i<ReadData.ds.nPtsInFile;i++)
			if(locals[i].size()>=2)
			{
				// Groups members by class value 0 to nClasses-1, keeping index order within each
				// class, so [4,7,9] with classes 1,0,1 becomes [7,4,9]. A member whose class value
				// is outside that range is dropped.
				ArrayList arrayList = new ArrayList();
				for(int c=0;c<ReadData.ds.nClasses;c++)
					for(int j=0;j<locals[i].size();j++)
						if(ReadData.ds.classValues[(Integer) locals[i].get(j)]==c)
							arrayList.add(locals[i].get(j));
				locals[i] = arrayList;
			}
	}
	
	public void print()
	{
		System.out.println("");
		System.out.println(" PRINT START++++++++++++++++++++++++++++++++");
		for(int i=0;i<ReadData.ds.nPtsInFile;i++)
		{
			System.out.println("i="+i+
					           " locals="+locals[i]+
					           " parents="+parent[i]+
					           " coliding="+colidingDots[i]+
					           " neighbors="+neighborin3Radius[i]);
		}
		System.out.println(" PRINT END++++++++++++++++++++++++++++++++");
	}
}
