package matti.geom;

/**
 * A position or a size in pixels.
 */
public class Size {

    public int x, y;

    public double distance (Size p) {
        return(Math.hypot(x - p.x, y - p.y));
    }

    public void setLocation (int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Starts at (0, 0).
     */
    public Size () {
    }

    public Size (int x, int y) {
        setLocation(x, y);
    }

}
