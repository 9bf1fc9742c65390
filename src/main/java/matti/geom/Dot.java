package matti.geom;

/**
 * A small filled dot in pixels.
 */
public class Dot {

    public Size center;
    public int size;

    /**
     * The center is a pixel position, and size is the diameter in pixels.
     */
    public Dot (Size center, int size) {
        this.center = center;
        this.size = size;
    }

}
