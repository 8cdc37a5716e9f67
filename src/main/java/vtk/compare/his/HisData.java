package vtk.compare.his;

import dataReader.ReadData;

import graph.compare.GraphPanel;

import vtk.compare.Model;

// mean squared error of the data points over the histogram windows
public class HisData
{
    /**
     * Indexed as [class][windowX][windowY].
     */
    private int[][][] count = null; // the 3D array used to store the class distribution of data points
    /**
     * Static, so computeIntergratedMSE reads the counts of the most recently constructed HisData.
     * It is null until one has been constructed.
     */
    private static int[][] countAllClasses = null;

    public HisData()
    {
        // get the variable index
        int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();
        // The extra window holds values of exactly 1.0. With windowSize 0.1 there are 11 windows
        // and 1.0 falls in index 10. Values must lie in [0, 1] to stay inside the arrays.
        int numWindowX = (int) (1.0 / Model.windowSize) + 1;
        int numWindowY = (int) (1.0 / Model.windowSize) + 1;
        count = new int[ReadData.ds.nClasses][numWindowX][numWindowY];
        countAllClasses = new int[numWindowX][numWindowY];
        for( int i = 0; i <ReadData.ds.nPtsInFile; ++i )
        {
            // A point whose x or y is NaN is counted in no window.
            if( Double.isNaN(ReadData.ds.data[selectedVarX][i]) || Double.isNaN(ReadData.ds.data[selectedVarY][i]) )
                continue;

            // get the window index, where data point [i] will be located
            int indexX = (int)(ReadData.ds.data[selectedVarX][i] / Model.windowSize);
            int indexY = (int)(ReadData.ds.data[selectedVarY][i] / Model.windowSize);
            // classValues[i] must lie between 0 and nClasses-1.
            count[ReadData.ds.classValues[i]][indexX][indexY]++;
            countAllClasses[indexX][indexY]++;
        }
    }

    // compute the integrated MSE using MSE within each window
    public static double computeIntergratedMSE()
    {
        // get the variable index
        int selectedVarX = GraphPanel.varIndexXCombo.getSelectedIndex();
        int selectedVarY = GraphPanel.varIndexYCombo.getSelectedIndex();

        int numWindowX = (int) (1.0 / Model.windowSize) + 1;
        int numWindowY = (int) (1.0 / Model.windowSize) + 1;
        double[][] MSE = new double[numWindowX][numWindowY];

        // each data point, here we only consider the selected x and y variables when calculating MSE
        for( int i = 0; i <ReadData.ds.nPtsInFile; ++i )
        {
            if( Double.isNaN(ReadData.ds.data[selectedVarX][i]) || Double.isNaN(ReadData.ds.data[selectedVarY][i]) )
                continue;

            // get the window index, where data point [i] will be located
            int indexX = (int)(ReadData.ds.data[selectedVarX][i] / Model.windowSize);
            int indexY = (int)(ReadData.ds.data[selectedVarY][i] / Model.windowSize);

            // get the centroid coordinate of window (indexX, indexY)
            double xCentroid = (indexX+0.5)*Model.windowSize;
            double yCentroid = (indexY+0.5)*Model.windowSize;
            MSE[indexX][indexY] += ((ReadData.ds.data[selectedVarX][i]-xCentroid)*(ReadData.ds.data[selectedVarX][i]-xCentroid) +
                                    (ReadData.ds.data[selectedVarY][i]-yCentroid)*(ReadData.ds.data[selectedVarY][i]-yCentroid));
        }

        // each window
        for( int i = 0; i < numWindowX; ++i )
            for( int j = 0; j < numWindowY; ++j )
            {
                // Skipping empty windows avoids 0/0, so their MSE stays 0.
                if( countAllClasses[i][j] == 0 )
                    continue;

                // the actual MSE for this window
                MSE[i][j] = MSE[i][j]/countAllClasses[i][j];
            }

        // A plain sum of per-window means, with no weighting by point count.
        double intergratedMSE = 0;
        for( int i = 0; i < numWindowX; ++i )
            for( int j = 0; j < numWindowY; ++j )
                intergratedMSE += MSE[i][j];
        return intergratedMSE;
    }

    public int[][][] getCount()
    {return count;}
}
