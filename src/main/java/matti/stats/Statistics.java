package matti.stats;

import matti.geom.Geometry;
import matti.geom.Point;
import matti.util.MathUtil;

/**
 * A collection of static functions to compute common
 * measures of descriptive statistics.
 */
public class Statistics {

    private Statistics() {
    }

    /**
     * Computes the mean of a sequence of N values.
     *
     * @param t sequence
     * @param N size of sequence
     */
    public static double mean (double[] t, int N) {
        // An empty sequence yields 0 instead of the NaN that 0.0 / 0 would give.
        if (N == 0) return(0.0);
        double m = 0.0;
        for (int i=0; i < N; i++) m += t[i];
        return(m / N);
    }

    /**
     * Computes the correlation coefficient of N paired observations.
     *
     * @param t sequence
     * @param N size of sequence
     */
    public static double correlation (Point[] t, int N) {
        // Fewer than two observations have no defined correlation, so 0 is returned.
        if (N < 2) return(0.0);
        Point c = Geometry.centroid(t, N);
        double meanX = c.x;
        double meanY = c.y;
        double sp = 0,
               sq1 = 0,
               sq2 = 0,
               xc, yc;
        for (int i=0; i < N; i++) {
            xc = t[i].x - meanX;
            yc = t[i].y - meanY;
            sp += xc * yc;
            sq1 += xc * xc;
            sq2 += yc * yc;
        }
        // If all x or all y are equal, sq1 * sq2 is 0 and r is 0/0 = NaN. Such input returns 1.0,
        // e.g. (1,2),(1,5).
        double r = sp / Math.sqrt(sq1 * sq2);
        return(Double.isNaN(r) ? 1.0 : r);
    }

    /**
     * Computes the median of a sorted sequence
     *
     * @param t sequence
     * @param N size of sequence
     */
    public static double median (double[] t, int N) {
        // t must be sorted ascending and hold at least one value. Odd N returns the middle
        // element, e.g. N = 5 gives t[2]. Even N averages t[j-1] and t[j].
        if (N % 2 == 0) {
            int j = MathUtil.half(N);
            return ((t[j-1] + t[j]) / 2.0);
        }
        else return(t[N / 2]);
    }

    /**
     * Computes the linear regression coefficients (slope, intercept)
     * for N paired values
     *
     * @param t sequence
     * @param N size of sequence
     */
    public static Point linearRegression (Point[] t, int N) {
        // Callers must handle null when fewer than two points are given.
        if (N < 2) return(null);
        double  sx = 0,
                sy = 0,
                sx2 = 0,
                sxy = 0,
                xi,
                yi,
                a, b;
        for (int i=0; i < N; i++) {
            xi = t[i].x;
            yi = t[i].y;
            sx += xi;
            sy += yi;
            sx2 += xi * xi;
            sxy += xi * yi;
        }
        // Least-squares slope. For (0,1),(1,3),(2,5): a = (3*13 - 3*9) / (3*5 - 9) = 2, and b = (9
        // - 2*3) / 3 = 1.
        a = ((N * sxy) - (sx * sy)) / ((N * sx2) - (sx * sx));
        // When all x are equal the denominator is 0 and a is NaN or infinite. The second component
        // is then t[0].x. The result holds (slope, intercept) as (x, y).
        b = (Double.isNaN(a) || Double.isInfinite(a)) ? t[0].x :
                                ((sy - (a * sx)) / N);
        return(new Point(a, b));
    }

    /**
     * Computes the standard deviation of N values.
     *
     * @param t values
     * @param N number of observations
     */
    public static double stdDev (double[] t, int N) {
        if (N == 0) return(0.0);
        double m = mean(t, N),
                e,
                v = 0;
        for (int i=0; i < N; i++) {
            e = t[i] - m;
            v += e * e;
        }
        // The square root of the mean squared deviation. For 1 and 3: m = 2, v = 2, result =
        // sqrt(2 / 2) = 1.
        return(Math.sqrt(v / N));
    }

}
