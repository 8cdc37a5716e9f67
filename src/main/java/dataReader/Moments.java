/*
 * Keeps running power sums of the values and derives population skewness and kurtosis from them,
 * expanding each central moment from the raw sums so one pass over the data is enough.
 */
package dataReader;

/**
 * Running sums of the values accumulated, for their skewness and kurtosis.
 */
class Moments {
    private int n;
    private double sum, sum2, sum3, sum4;

    void accumulate(double x) {
        n++;
        sum += x;
        sum2 += x * x;
        sum3 += x * x * x;
        sum4 += x * x * x * x;
    }

    /**
     * For 1, 2, 3 the mean is 2 and the second and fourth central moments are both 2/3, so the
     * kurtosis is (2/3) / (4/9) = 1.5.
     */
    private double centralMoment(int k) {
        double m = sum / n;
        if (k == 2) return sum2 / n - m * m;
        if (k == 3) return sum3 / n - 3 * m * sum2 / n + 2 * m * m * m;
        return sum4 / n - 4 * m * sum3 / n + 6 * m * m * sum2 / n - 3 * m * m * m * m;
    }

    double skewness() {
        return centralMoment(3) / Math.pow(centralMoment(2), 1.5);
    }

    double kurtosis() {
        double m2 = centralMoment(2);
        return centralMoment(4) / (m2 * m2);
    }
}
