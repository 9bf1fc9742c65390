package matti.geom;

/**
 * Static geometric functions.
 */
public class Geometry {

    private Geometry() {
    }

    /**
     * Returns the mean point of the first N points.
     *
     * @param t points
     * @param N number of points
     */
    public static Point centroid (Point[] t, int N) {
        // With N of 0 both sums stay 0, and 0.0 / 0 gives a NaN point. N must not exceed t.length.
        double sx = 0, sy = 0;
        for (int i=0; i < N; i++) {
            sx += t[i].x;
            sy += t[i].y;
        }
        return(new Point(sx / N, sy / N));
    }

}
