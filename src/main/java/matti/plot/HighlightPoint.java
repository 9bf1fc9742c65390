package matti.plot;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color;
import matti.gui.Painter;
import matti.gui.items.Marker;

/**
 * Graphical plot marker with a highlighting state.
 */
class HighlightPoint extends Marker {

    /**
     * Static, so changing these affects every marker.
     */
    static int radius = 5;
    static int highlightFactor = 8;

    private boolean highlighted = false;
    private double plotScale = 0;

    /**
     * Returns true if the point is within highlight distance.
     *
     * @param p point to test
     */
    public boolean isNear (Point p) {
        // Uses the same radius as the highlight circle drawn in draw. With plotScale 0.1, this is
        // 8 * 0.1 = 0.8.
        return(center.distance(p) 
                    < (highlightFactor * plotScale));
    }

    public void draw (Painter g) {
        if (highlighted) {
            g.setColor(Color.STROKE);
            g.drawShape(new Circle(center, highlightFactor *
                                plotScale));
        }
        super.draw(g);
    }

    /**
     * Flags the point as highlighted.
     *
     * @param b true/false
     */
    void setHighlighted (boolean b) {
        highlighted = b;
    }

    /**
     * Sets the applied scale of the graph when
     * it is rescaled.
     *
     * @param s scale
     */
    public void setScale (double s) {
        plotScale = s;
        // Keeps r equal to radius times scale, as the constructor sets it.
        r = s * radius;
    }

    HighlightPoint (Point o, double scale) {
        super(o, scale * radius);
        plotScale = scale;
    }

}
