/*
 * Wraps one widget's clipped Graphics and adds helpers for rectangles, shapes, circles and dots.
 * Pixel calls go straight to the Graphics. Circles are in plot units and are converted through the
 * widget, which must be a PlotPanel.
 */
package matti.gui;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

import matti.geom.Circle;
import matti.geom.Dot;
import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.shapes.Shape;
import matti.util.MathUtil;

/**
 * Draws a widget in its own pixels. Circles are given in plot units
 * and drawn through the ranges of the PlotPanel being painted.
 */
public class Painter {

    private Graphics g;
    private Widget widget;

    public void setColor (java.awt.Color c) {
        g.setColor(c);
    }

    public void drawLine (int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    /**
     * The old stroke is put back so later lines on the same Graphics keep their width; the cast
     * needs a Graphics2D.
     */
    public void drawThickLine (int x1, int y1, int x2, int y2, int thickness) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke old = g2.getStroke();
        g2.setStroke(new BasicStroke(thickness));
        g2.drawLine(x1, y1, x2, y2);
        g2.setStroke(old);
    }

    public void drawString (String s, int x, int y) {
        g.drawString(s, x, y);
    }

    public int stringWidth (String s) {
        return(g.getFontMetrics().stringWidth(s));
    }

    public void fillRect (Rect r) {
        g.fillRect(r.x, r.y, r.width, r.height);
    }

    /**
     * Draws a rectangle's outline inside its area.
     */
    public void draw (Rect r) {
        // Subtracting 1 keeps the outline inside the area: a rect 10 wide at x 0 is drawn on
        // columns 0..9.
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }

    public void drawFrame (Rect r, boolean raised) {
        g.draw3DRect(r.x, r.y, r.width - 1, r.height - 1, raised);
    }

    /**
     * grow(0, 0) gives the shape's own rectangle in pixels.
     */
    public void fill (Shape s) {
        fillRect(s.grow(0, 0));
    }

    public void draw (Shape s) {
        draw(s.grow(0, 0));
    }

    public void drawShape (Circle c) {
        Rect r = toPixels(c);
        g.drawOval(r.x, r.y, r.width, r.height);
    }

    public void fillShape (Circle c) {
        Rect r = toPixels(c);
        g.fillOval(r.x, r.y, r.width, r.height);
    }

    public void drawShape (Dot d) {
        // The dot is centred by offsetting half its size: size 5 gives h 2, so the oval spans
        // center-2 to center+2.
        int h = MathUtil.half(d.size);
        g.fillOval(d.center.x - h, d.center.y - h, d.size, d.size);
    }

    /**
     * The cast fails unless the widget is a PlotPanel. As an example, radius 0.5 at 10 units over
     * 300 pixels gives 0.5 / (10/300) = 15, so the circle is 30 pixels across.
     */
    private Rect toPixels (Circle c) {
        PlotPanel plot = (PlotPanel) widget;
        Size p = plot.toPixel(c.center);
        int r = MathUtil.round(c.r / plot.getPointScale());
        return(new Rect(p.x - r, p.y - r, 2 * r, 2 * r));
    }

    public Painter (Graphics g, Widget widget) {
        this.g = g;
        this.widget = widget;
    }

}
