package matti.geom;

/**
 * A point in plot units.
 */
public class Point {

    /**
     * The fields are public and mutable. plus and minus leave both points as they are.
     */
    public double x, y;

    public double distance (Point p) {
        // Math.hypot avoids overflow in squaring large differences.
        return(Math.hypot(x - p.x, y - p.y));
    }

    /**
     * Returns a new point that is the sum of the two.
     */
    public Point plus (Point p) {
        return(new Point(x + p.x, y + p.y));
    }

    /**
     * Returns a new point that is this point less the other.
     */
    public Point minus (Point p) {
        return(new Point(x - p.x, y - p.y));
    }

    public Point (double x, double y) {
        this.x = x;
        this.y = y;
    }

}
