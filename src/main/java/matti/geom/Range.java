package matti.geom;

/**
 * A range of values from min to max.
 */
public class Range {

    public double min, max;

    /**
     * Nothing checks that min is at most max.
     */
    public Range (double min, double max) {
        this.min = min;
        this.max = max;
    }

}
