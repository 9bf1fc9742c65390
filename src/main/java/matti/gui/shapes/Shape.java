package matti.gui.shapes;

import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.Layer;

/**
 * A rectangular layer in pixels.
 */
public abstract class Shape extends Layer {

    public int x, y, width, height;

    public boolean contains (Size p) {
        // The same half-open test as Rect.contains.
        return(grow(0, 0).contains(p));
    }

    /**
     * Returns a new rectangle, dx and dy larger on each side.
     */
    public Rect grow (int dx, int dy) {
        // A new Rect each time, so changing it does not move the shape.
        return(new Rect(x, y, width, height).grow(dx, dy));
    }

    public Size getCenter () {
        return(grow(0, 0).getCenter());
    }

}
