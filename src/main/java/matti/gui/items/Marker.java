/*
 * A layer that fills a circle of radius r around center, both in plot units, in the foreground
 * colour.
 */
package matti.gui.items;

import matti.geom.Circle;
import matti.geom.Point;
import matti.gui.Color;
import matti.gui.Layer;
import matti.gui.Painter;

/**
 * A filled round point marker in plot units.
 */
public class Marker extends Layer {

    public Point center;
    protected double r;

    public void setCenter (Point p) {
        center = p;
    }

    public void draw (Painter g) {
        g.setColor(Color.FOREGROUND);
        // A new Circle is built on each draw, so changes to center show on the next paint.
        g.fillShape(new Circle(center, r));
    }

    public Marker (Point center, double r) {
        this.center = center;
        this.r = r;
    }

}
