package graph.dot.classModel;

import dataReader.ReadData;

import graph.dot.DotPanel;

/**
 * This class implements a hill climming algorithm that moves column centroids to minimize their collision.
 */
public class HillClimming {
    /**
     * Index 0 means stay. Because the search uses a strict <, a tie keeps the lower index, so the
     * centroid stays put unless some move strictly lowers the collision.
     */
    private static int[] directionsX = {0,0,1,1,1,0,-1,-1,-1};  //8 directions to move, first is no-move. See function run()
    private static int[] directionsY = {0,1,1,0,-1,-1,-1,0,1};
    public static int iteration = 10;
    private static double step = 0; //moving step
    public static double improveRate = 0.5;
    /**
     * This function moves the centroid of a column one step in the direction with the smallest collision.
     * @param col is the column to move
     * @return collision measure in the chosen direction
     */

    public static double run(int col)
    {
        String s = DotPanel.errorRateHill.getValue().toString();
        double errorRate = Double.valueOf(s);
        // A diagonal move covers step*sqrt(2), so iteration diagonal steps span
        // dotRadius*errorRate. With 0.01, 0.5 and 10 that gives a step of about 0.000354.
        step = classModel.dotRadius*errorRate/(Math.sqrt(2) * iteration);
        double minColision=Double.POSITIVE_INFINITY;
        int minDirectionId = 0;
        for (int i=0; i<9; i++)
        {
            // colidingMeasure reads the static step set just above, so it must not be called
            // before run.
            double colision = colidingMeasure(col, i);
            if (colision < minColision)
            {
                minColision = colision;
                minDirectionId  = i;
            }
        }

        //move in this minDirectionId
        classDotData.xCentroid[col] = classDotData.xCentroid[col] + step*directionsX[minDirectionId];
        classDotData.yCentroid[col] = classDotData.yCentroid[col] + step*directionsY[minDirectionId];
        return minColision;
    }

    /**
     * This function calculates the 2D collision measure of a column. This value will be used
     * for hill climming algorithm {@link #run(int col)}.
     * @param col is id of a column
     * @param directionId is a direction which a dot is going to move to
     * @return 2D collision measure of the given column
     */
    public static double colidingMeasure(int col, int directionId)
    {
        double colision = 0;
        double newXCentroid = classDotData.xCentroid[col] + step*directionsX[directionId];
        double newYCentroid = classDotData.yCentroid[col] + step*directionsY[directionId];
        for(int i=0; i<ReadData.ds.nPts; i++)
        {
            // Empty columns have no dots and add no collision.
            if (classDotData.getLocals(i).size() > 0)
            {
                if (i != col) //do not concern about itself
                {
                    double distance = Math.sqrt((classDotData.xCentroid[i] - newXCentroid)*(classDotData.xCentroid[i] - newXCentroid)
                        + (classDotData.yCentroid[i] - newYCentroid)*(classDotData.yCentroid[i] - newYCentroid));
                    // The penalty is the squared overlap of two dots' disks. With dotRadius 0.01
                    // and distance 0.015 it is (0.02-0.015)^2 = 0.000025. It is zero once the dots
                    // no longer touch.
                    if (distance < 2*classModel.dotRadius)
                        colision += (2*classModel.dotRadius-distance)*(2*classModel.dotRadius-distance);
                }
            }
        }
        return colision;
    }
}
