/*
 * Checks the static helpers in Statistics against small hand-worked samples. Each helper takes an
 * array together with a count of the entries to use.
 */
package matti.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import matti.geom.Point;
import org.junit.Test;

public class StatisticsTest {

    private static Point[] points (double... xy) {
        Point[] p = new Point[xy.length / 2];
        for (int i=0; i < p.length; i++) p[i] = new Point(xy[2*i], xy[2*i+1]);
        return(p);
    }

    @Test
    public void meanMedianAndStandardDeviation () {
        // Only the first 3 entries count, so 99 is ignored: (1 + 2 + 3) / 3 = 2.
        assertEquals(2.0, Statistics.mean(new double[] {1, 2, 3, 99}, 3), 1e-12);
        assertEquals(0.0, Statistics.mean(new double[0], 0), 0.0);
        assertEquals(3.0, Statistics.median(new double[] {1, 2, 3, 7, 9}, 5), 1e-12);
        assertEquals(2.5, Statistics.median(new double[] {1, 2, 3, 7}, 4), 1e-12);
        // The mean is 2 and the deviations are ±1, so dividing by n gives a variance of 1 and a
        // deviation of 1.
        assertEquals(1.0, Statistics.stdDev(new double[] {1, 3}, 2), 1e-12);
    }

    @Test
    public void correlation () {
        assertEquals(1.0, Statistics.correlation(points(0, 1, 1, 3, 2, 5), 3), 1e-12);
        // Deviations (-1.5,-0.5), (-0.5,-1.5), (0.5,1.5), (1.5,0.5): r = 3 / sqrt(5 * 5).
        assertEquals(0.6, Statistics.correlation(points(1, 2, 2, 1, 3, 4, 4, 3), 4), 1e-12);
        // Both points share x = 1, and 1 is expected for this case.
        assertEquals(1.0, Statistics.correlation(points(1, 2, 1, 5), 2), 0.0);
    }

    @Test
    public void linearRegression () {
        // Here line.x holds the slope and line.y the intercept: the points lie on y = 2x + 1.
        Point line = Statistics.linearRegression(points(0, 1, 1, 3, 2, 5), 3);
        assertEquals(2.0, line.x, 1e-12);
        assertEquals(1.0, line.y, 1e-12);
    }

    @Test
    public void fewerThanTwoPoints () {
        assertEquals(0.0, Statistics.correlation(points(1, 2), 1), 0.0);
        assertNull(Statistics.linearRegression(points(1, 2), 1));
    }

}
