package matti.gui;

import matti.geom.Point;
import matti.geom.Size;
import matti.util.MathUtil;

/**
 * A widget with plot ranges, whose mouse calls come in plot units.
 * The y axis grows upward.
 */
public class PlotPanel extends Widget {

    /**
     * Each range starts as 0..1 until setBounds is called.
     */
    private double uMin = 0, uMax = 1, vMin = 0, vMax = 1;

    /**
     * Sets the plot ranges.
     */
    public void setBounds (double uMin, double uMax,
                           double vMin, double vMax) {
        this.uMin = uMin;
        this.uMax = uMax;
        this.vMin = vMin;
        this.vMax = vMax;
        refresh();
    }

    public double getMinX () {
        return(uMin);
    }

    public double getMaxX () {
        return(uMax);
    }

    public double getMinY () {
        return(vMin);
    }

    public double getMaxY () {
        return(vMax);
    }

    /**
     * Returns the plot units per pixel on the x axis.
     */
    public double getPixelWidth () {
        // width is 0 until the widget is placed, which makes this infinite. For example, 0..10
        // over 300 pixels gives about 0.0333.
        return((uMax - uMin) / width);
    }

    /**
     * Returns the plot units per pixel on the y axis.
     */
    public double getPixelHeight () {
        return((vMax - vMin) / height);
    }

    /**
     * Returns the plot units per pixel of round shapes.
     */
    public double getPointScale () {
        // Round shapes use the x scale only, so they stay round when the axes differ.
        return(getPixelWidth());
    }

    /**
     * Returns the point kept inside the plot's ranges.
     */
    public Point toPlotPoint (Point p) {
        // Each coordinate is clamped on its own, so a point outside a corner moves to that corner.
        return(new Point(Math.max(uMin, Math.min(uMax, p.x)),
                         Math.max(vMin, Math.min(vMax, p.y))));
    }

    /**
     * The y axis is flipped. vMax lands on row 0 and vMin on row height: with 0..10 over 300
     * pixels, y 10 is row 0 and y 0 is row 300.
     */
    Size toPixel (Point p) {
        return(new Size(MathUtil.round((p.x - uMin) / getPixelWidth()),
                        MathUtil.round((vMax - p.y) / getPixelHeight())));
    }

    private Point toPoint (Size s) {
        // This is the inverse of toPixel, without rounding.
        return(new Point(uMin + s.x * getPixelWidth(), vMax - s.y * getPixelHeight()));
    }

    /**
     * Subclasses override the Point versions. These Size versions only convert.
     */
    public void mousePressed (Size p) {
        mousePressed(toPoint(p));
    }

    public void mouseReleased (Size p) {
        mouseReleased(toPoint(p));
    }

    public void mouseMoved (Size p) {
        mouseMoved(toPoint(p));
    }

    public void mouseDragged (Size p) {
        mouseDragged(toPoint(p));
    }

    public void mouseEntered (Size p) {
        mouseEntered(toPoint(p));
    }

    public void mouseExited (Size p) {
        mouseExited(toPoint(p));
    }

    /**
     * Does nothing unless overridden.
     */
    public void mousePressed (Point p) {
    }

    public void mouseReleased (Point p) {
    }

    public void mouseMoved (Point p) {
    }

    public void mouseDragged (Point p) {
    }

    public void mouseEntered (Point p) {
    }

    public void mouseExited (Point p) {
    }

    /**
     * A PlotPanel is always placed in the applet, not in a parent widget.
     */
    public PlotPanel (MApplet app) {
        super(app);
    }

}
