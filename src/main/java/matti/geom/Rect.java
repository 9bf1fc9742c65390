package matti.geom;

/**
 * A rectangle in pixels.
 */
public class Rect {

    public int x, y, width, height;

    public boolean contains (Size p) {
        // The area is half-open, so the right and bottom edges are outside. With x 0 and width 10,
        // only 0..9 is inside.
        return(p.x >= x && p.x < x + width && p.y >= y && p.y < y + height);
    }

    /**
     * Returns a new rectangle, dx larger on the left and right
     * and dy larger on the top and bottom.
     */
    public Rect grow (int dx, int dy) {
        // A negative dx or dy shrinks the rectangle instead.
        return(new Rect(x - dx, y - dy, width + 2 * dx, height + 2 * dy));
    }

    public void moveTo (int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Size getCenter () {
        // Integer halves round toward zero. A width of 5 puts the center 2 pixels in.
        return(new Size(x + width / 2, y + height / 2));
    }

    public Rect (int x, int y, int width, int height) {
        moveTo(x, y);
        this.width = width;
        this.height = height;
    }

}
