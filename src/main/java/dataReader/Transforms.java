package dataReader;

import java.util.Arrays;

/**
 * This class should be used whenever a different data set needs to be transformed to the same scale.
 * For example, the testing set and the training set should use the same Transforms so that they both
 * get transformed in the same way. This class holds the minimum/maximum data values and determines
 * which variables need to be transformed based on how skewed each initial distribution is.
 */
public class Transforms {
    /**
     * The data is indexed as data[variable][point], so every column is expected to have the same
     * number of points.
     */
    private DataSource ds; // given data
    private double [] xmin; // min value for each variable
    private double [] xmax; // max value for each variable
    private int nCats;
    private int nVars;
    private int nPts;
    public  boolean [] isTransformed;

    /**
     * Requires at least one variable, because the point count is read from data[0].
     */
    public Transforms(DataSource ds) {
        this.ds = ds;
        nVars = ds.data.length;
        nPts = ds.data[0].length;
        // Categorical columns come first, so numeric columns start at index nCats.
        nCats = ds.catValues.length; // number of categorical columns, which lead the data
    }

    public Transforms(DataSource ds, double[] xmin, double[] xmax, boolean[] isTransformed) {
        this.ds = ds;
        this.xmin = xmin;
        this.xmax = xmax;
        this.isTransformed = isTransformed;
        nVars = ds.data.length;
        nPts = ds.data[0].length;
        nCats = ds.catValues.length;
    }

    /**
     * Passes the same limit and flag arrays, not copies, so they are shared. The new instance
     * skips pickTransforms and computeDataLimits, and a test set is scaled exactly like the
     * training set.
     */
    public Transforms getTransforms(DataSource ds) {
        return new Transforms(ds, xmin, xmax, isTransformed);
    }


    /**
     * Determines which variables should be transformed and then performs the transformations. Computes the
     * data min/max and standardizes the data based on the transformed values. The original data values are
     * overwritten by the transformed values.
     */
    public void transformData() {
        // This must run before transformValues, which reads isTransformed.
        pickTransforms(); // determine if variables should be transformed based on skewness and kurtosis
        transformValues(); // tranform the values of data based on the field isTransformed
        // Limits are taken after transforming, so they are on the transformed scale that
        // standardizeData divides by.
        computeDataLimits(); // find min/max for each variable
        standardizeData(); // converts data to [0, 1]
    }

    /**
     * Transforms each value of data based on whether isTransformed is true or false.
     */
    private void transformValues() {
        // Results go into a new array so every read still sees the untransformed values. The old
        // array is then replaced as a whole.
        double [][] tdata = new double[nVars][nPts];
        for (int j = 0; j < nVars; j++) {
            for (int i = 0; i < nPts; i++) {
                tdata[j][i] = getTransformedValue(ds.data, i, j);
            }
        }
        ds.data = tdata;
    }

    /**
     * Determine which variables should be transformed. The choice is made by computing the skewness and
     * kurtosis of each variable's distribution with and without the transform.
     */
    private void pickTransforms() {
        // Flags set earlier, either by a previous call or passed to the constructor, are kept
        // unchanged.
        if (isTransformed != null) return; // only need to recompute for new training set

        isTransformed = new boolean[nVars]; // initialized to false
        // Categorical columns are skipped and keep the default false.
        for (int j = nCats; j < nVars; j++) { // only non-binned columns
            isTransformed[j] = false; // untransformed
            double rawSkew = Math.abs(computeSkewness(ds.data, j));
            double rawKurtosis = computeKurtosis(ds.data, j);

            // Setting the flag makes computeSkewness and computeKurtosis read the column through
            // getTransformedValue's transformed branch.
            isTransformed[j] = true; // transformed
            double transformSkew = Math.abs(computeSkewness(ds.data, j));
            double transformKurtosis = computeKurtosis(ds.data, j);
            // The transform is kept only when it shrinks the absolute skewness or the kurtosis to
            // less than a third of its raw value.
            isTransformed[j] = (rawSkew > 3 * transformSkew) || (rawKurtosis > 3 * transformKurtosis);
        }
    }

    /**
     * Computes the smoothed density function for the values of a column. The data is assumed to be one column
     * from the dataSet/data. The number of bins is log10(nPts) * log2(nPts). The histogram is smoothed with
     * a parabolic kernel whose odd width is about a quarter of the number of bins.
     * @param x a single column of the data set/time series being analyzed
     * @return the smoothed probability density values
     */
    private double [] kernelDensity(double [] x) {
        int nPts = x.length;
        Arrays.sort(x); // used to build histogram
        // compute the number of bins using log
        int nBins = (int) (Math.log10(nPts) * Math.log(nPts) / Math.log(2.0));
        // build histogram
        double [] hist = new double[nBins];
        // find the window size
        int bw = nBins / 4;
        if (bw % 2 == 0) bw++; // make the window size odd

        for (int i = 0; i < nPts; i++) {
            int bin = (int) (0.99999 * nBins * (x[i] - x[0]) / (x[nPts - 1] - x[0]));
            hist[bin]++;
        }

        double [] smooth = new double[nBins];
        // build kernel
        double [] kernel = new double[bw];
        int bw2 = bw / 2;
        for (int j = 0; j < bw; j++) {
            double u = (double) (j - bw2) / (double) bw2;
            kernel[j] = 3.0 * (1 - u * u) / 4.0;
        }

        for (int i = 0; i < nBins; i++) {
            for (int j = 0; j < bw; j++) {
                int ii = i + j - bw2;
                if ((ii >= 0) && (ii < nBins)) smooth[i] += kernel[j] * hist[ii];
            }
        }

        return smooth;
    }

    /**
     * Returns the value based on the isTransformed field. If the field is true and x = 0, then zero is
     * returned; in every other case the value itself is returned.
     * @param d contains all of the information
     * @param row row of interest
     * @param col column of interest
     * @return the value of data[col][row]
     */
    private double getTransformedValue(double [][] d, int row, int col) {
        if (isTransformed[col]) {
            if (d[col][row] == 0) return 0;
            return d[col][row];
        } else return d[col][row]; // no transformation
    }

    /**
     * Computes the skewness based on the original or transformed data, depending on the isTransformed field.
     * NaN and infinite values are skipped. The Moments class is used to compute the skewness.
     * @param d contains all the original data values
     * @param col which column of data to compute skewness on
     * @return the skewness of data[col]
     */
    private double computeSkewness(double [][] d, int col) {
        Moments moments = new Moments();
        // Row count comes from column 0, so all columns must be at least this long.
        int numRows = d[0].length;

        for (int i = 0; i < numRows; i++) {
            double x = getTransformedValue(d, i, col);
            if (!Double.isNaN(x) && !Double.isInfinite(x)) moments.accumulate(x);
        }

        return moments.skewness();
    }

    /**
     * Computes the kurtosis value based on the original or transformed data, depending on the isTransformed field.
     * NaN and infinite values are skipped. The Moments class is used to compute the kurtosis.
     * @param d contains all of the original data values
     * @param col which column of data to compute kurtosis on
     * @return the kurtosis of data[col]
     */
    private double computeKurtosis(double [][] d, int col) {
        Moments moments = new Moments();
        int numRows = d[0].length;

        for (int i = 0; i < numRows; i++) {
            double x = getTransformedValue(d, i, col);
            if (!Double.isNaN(x) && !Double.isInfinite(x)) moments.accumulate(x);

        }
        return moments.kurtosis();
    }

    /**
     * Transforms the data so that all values are between 0 and 1, based on the data hi/lo bounds.
     */
    private void standardizeData() {
        // rescale to [0, 1]
        for (int j = 0; j < nVars; j++) {
            for (int i = 0; i < nPts; i++) {
                // NaN values were excluded from the limits and remain NaN here.
                ds.data[j][i] = (ds.data[j][i] - xmin[j]) / (xmax[j] - xmin[j]);
            }
        }
    }

    /**
     * Computes and stores min and max data values to use for standardizing the data. This is used in order to scale
     * variable values between 0 and 1.
     */
    private void computeDataLimits() {
        // Limits already set, whether computed earlier or passed to the constructor, are reused.
        if (xmin != null) return; // only need to recompute for new training set
        xmin = new double[nVars];
        xmax = new double[nVars];

        for (int j = 0; j < nVars; j++) {
            xmin[j] = Double.POSITIVE_INFINITY;
            xmax[j] = Double.NEGATIVE_INFINITY;
            for (int i = 0; i < nPts; i++) {
                // NaN is skipped, so an all-NaN column keeps +infinity and -infinity as its
                // limits.
                if (!Double.isNaN(ds.data[j][i])) {
                    xmin[j] = Math.min(ds.data[j][i], xmin[j]);
                    xmax[j] = Math.max(ds.data[j][i], xmax[j]);
                }
            }

            // rescale limits to push values off of the edge
            xmin[j] -= 0.00001 * (xmax[j] - xmin[j]);
            // This uses xmin after it has been widened. For a range of 0 to 10, xmin becomes
            // -0.0001 and xmax becomes about 10.0001, so scaled values fall strictly inside (0,
            // 1).
            xmax[j] += 0.00001 * (xmax[j] - xmin[j]);
            // A column of one value has no range left to divide by; it is centred at 0.5.
            if (xmax[j] == xmin[j]) { xmin[j] -= 0.5; xmax[j] += 0.5; }
        }
    }


}
