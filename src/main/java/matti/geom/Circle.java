package matti.geom;

/**
 * A circle in plot units.
 */
public class Circle {

    /**
     * Both the center and r are in plot units. Painter turns r into pixels through the plot's
     * point scale.
     */
    public Point center;
    public double r;

    public Circle (Point center, double r) {
        this.center = center;
        this.r = r;
    }

}
