package matti.plot;

import java.util.Enumeration;

import matti.geom.Point;
import matti.geom.Size;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.PlotPanel;
import matti.util.PointList;

/**
 * Presents a collection of points on a rectangular plot
 * that can be added, moved and deleted with the mouse.
 */
public class GraphPanel extends PlotPanel {

    /**
     * Every entry is a HighlightPoint that is also a child. Adding and removing must update both.
     */
    private PointList points = new PointList();
    private boolean dragging = false;
    private int snapRadius = 5;
    private Point dragOffset;
    private HighlightPoint selected = null;
    private Point hovered = null;
    private GridOverlay grid = null;
    boolean allowAdd = true, allowDelete = true, allowDrag = true;

    private ThresholdSlider
        xSlider = null,
        ySlider = null;

    /**
     * Adds a new point to the graph at the given location
     *
     * @param o new point
     */
    public void addPoint (Point o) {
        // Only one point is highlighted at a time, and a new point becomes the selected one.
        if (selected != null) selected.setHighlighted(false);
        selected = new HighlightPoint(o, getPointScale());
        points.add(selected);
        addChild(selected);
        selected.setHighlighted(true);
        onPointsChanged();
    }

    /**
     * Removes all points.
     */
    public void clearPoints () {
        // This also drops the grid, so the grid is re-added. Listeners are not notified here.
        removeAllChildren();
        selected = null;
        dragging = false;
        if (grid != null) addChild(grid);
        refresh();
        points.clearAll();
    }

    /**
     * Override this function to receive a notification
     * whenever points are added or removed.
     */
    protected void onPointsChanged () {
    }

    /**
     * Override this function to receive a notification
     * whenever a point is dragged.
     */
    protected void onDragged () {
    }

    private final void updateSliders (Point p) {
        if (xSlider != null) xSlider.setValue(p.x);
        if (ySlider != null) ySlider.setValue(p.y);
    }

    /**
     * Controls whether new points can be added 
     * with the mouse click (mouse-down).
     *
     * @param b true/false
     */
    public void setAllowAdd (boolean b) {
        allowAdd = b;
    }

    /**
     * Controls whether points can be deleted when 
     * a point is double-clicked.
     *
     * @param b true/false
     */
    public void setAllowDelete (boolean b) {
        allowDelete = b;
    }

    /**
     * Controls whether point moving during drag operations
     * is allowed.
     *
     * @param b true/false
     */
    public void setAllowDrag (boolean b) {
        allowDrag = b;
    }

    /**
     * Returns a collection of all points.
     */
    public Point[] getPoints () {
        Point[] p = new Point[points.size()];
        for (int i=0; i < p.length; i++) {
            // The array holds the markers' own center objects, not copies.
            p[i] = ((HighlightPoint) points.elementAt(i)).center;
        }
        return(p);
    }

    /**
     * Returns the number of points in the
     * graph.
     */
    public int getPointCount () {
        return(points.size());
    }

    /**
     * Enables or disables grid overlay mode
     *
     * @param show true/false
     */
    public void setGridVisible (boolean show) {
        if (show) {
            if (grid != null) removeChild(grid);
            // The grid is sized to the panel's size at this moment.
            grid = new GridOverlay(new Size(width, height));
            addChild(grid);
            // Sent to the back so it is drawn beneath the points.
            sendToBack(grid);
        }
        else {
            if (grid != null) {
                removeChild(grid);
                grid = null;
            }
        }
        refresh();
    }

    public void mouseDragged (Point p) {
        if (dragging) {
            // dragOffset keeps the grab offset, so the point does not jump onto the cursor.
            selected.setCenter(toPlotPoint(p).plus(dragOffset));
            onDragged();
            updateSliders(selected.center);
        }
        refresh();
    }

    public void mouseEntered (Point p) {
        if (xSlider != null) xSlider.setSliderVisible(true);
        if (ySlider != null) ySlider.setSliderVisible(true);
        updateSliders(p);
    }

    public void mouseExited (Point p) {
        // Sliders stay visible while a drag continues outside the panel.
        if (xSlider != null && !dragging) {
            xSlider.setSliderVisible(false);
        }
        if (ySlider != null && !dragging) {
            ySlider.setSliderVisible(false);
        }
    }

    public void mouseMoved (Point u) {
        hovered = u;
        // A point is picked when it lies within snapRadius pixels on both axes, converted to plot
        // units. The first match wins.
        if (selected == null) {
            for (Enumeration e = points.enumerate();
                    e.hasMoreElements(); ) {
                HighlightPoint candidate = (HighlightPoint) e.nextElement();
                Point q = candidate.center;
                if (Math.abs(q.x - u.x) < snapRadius * getPixelWidth() 
                    && Math.abs(q.y - u.y) < snapRadius * getPixelHeight()) {
                    selected = candidate;
                    selected.setHighlighted(true);
                    break;
                }
            }
        }
        else {
            // Once picked, a point stays selected until the cursor leaves its isNear distance.
            // That test differs from the 5-pixel pick box.
            if (!selected.isNear(u)) {
                selected.setHighlighted(false);
                selected = null;
            }
        }
        if (selected != null) {
            showHandCursor();
        }
        else showDefaultCursor();
        // Sliders follow the selected point, otherwise the cursor.
        updateSliders(selected == null ? u : 
                        selected.center);
        refresh();
    }

    public void mousePressed (Point q) {
        // Precedence is double-click delete, then modifier drag, then add. A press on the selected
        // point adds nothing, so the first click of a double-click leaves that point to be deleted.
        // With deletion disabled, a double-click is handled like a single click.
        if (isDoubleClick() && allowDelete) {
            if (selected != null) {
                points.remove(selected);
                removeChild(selected);
                selected = null;
                onPointsChanged();
            }
        }
        else if (isModifierDown() && allowDrag) {
            if (selected != null) {
                dragging = true;
                // This is the offset from the press position to the point's center, and it is
                // reapplied on every drag step.
                dragOffset = selected.center.minus(q);
            }
        }
        else if (allowAdd && (selected == null || !selected.isNear(q))) {
            addPoint(q);
            showHandCursor();
        }
        refresh();
    }

    public void mouseReleased (Point p) {
        dragging = false;
    }

    /**
     * Associates the graph with x/y threshold sliders.
     *
     * @param xs x-threshold slider
     * @param ys y-threshold slider
     */
    public void setSliders (ThresholdSlider xs, ThresholdSlider ys) {
        this.xSlider = xs;
        this.ySlider = ys;
    }

    /**
     * Replaces all points with the first N points of the table.
     *
     * @param table values
     * @param N number of values in table
     */
    public void setPoints (Point[] table, int N) {
        clearPoints();
        // Each addPoint fires onPointsChanged, so listeners run N times and the last point ends up
        // selected.
        for (int i=0; i < N; i++) addPoint(table[i]);
        refresh();
    }

    /**
     * Sets the plot ranges and rescales all points.
     */
    public void setBounds (double uMin, double uMax, 
                           double vMin, double vMax) {
        super.setBounds(uMin, uMax, vMin, vMax);
        // Read after super.setBounds so the scale reflects the new ranges.
        double scale = getPointScale();
        for (Enumeration e = points.enumerate();
            e.hasMoreElements(); ) {
            HighlightPoint point = (HighlightPoint) e.nextElement();
            point.setScale(scale);
        }
    }

    public GraphPanel (MApplet app) {
        super(app);
        setBackgroundColor(Color.PLAIN);
    }

}
