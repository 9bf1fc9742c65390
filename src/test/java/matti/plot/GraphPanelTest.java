/*
 * Exercises the graph only through mouse events sent to the test applet, and checks the outcome
 * three ways: the stored points, the two hook counters and pixel colours in painted snapshots. A
 * pixel maps to a value as x = px / 10 and y = 10 - py / 10, so y grows upward.
 */
package matti.plot;

import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.InputEvent.SHIFT_DOWN_MASK;
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import matti.geom.Point;
import matti.gui.Color;
import matti.gui.Painter;
import matti.gui.TestApplet;
import matti.gui.items.LabelBox;
import org.junit.Before;
import org.junit.Test;

/**
 * A 100 x 100 pixel graph over 0..10 on both axes, so one unit is ten pixels,
 * with its x slider below it and its y slider to its right.
 */
public class GraphPanelTest {

    private TestApplet app = new TestApplet();
    private GraphPanel graph;
    /**
     * Here changes counts onPointsChanged calls and drags counts onDragged calls, both made by the
     * graph itself.
     */
    private int changes = 0, drags = 0;

    @Before
    public void setUp () {
        graph = new GraphPanel(app) {
            protected void onPointsChanged () {
                changes++;
            }
            protected void onDragged () {
                drags++;
            }
        };
        ThresholdSlider xs = new ThresholdSlider(app, graph, true);
        ThresholdSlider ys = new ThresholdSlider(app, graph, false);
        graph.place(0, 0, 100, 100);
        graph.setBounds(0, 10, 0, 10);
        graph.setSliders(xs, ys);
        xs.place(0, 100, 100, 20);
        ys.place(100, 0, 20, 100);
    }

    private void setPoints (double... xy) {
        Point[] p = new Point[xy.length / 2];
        for (int i=0; i < p.length; i++) p[i] = new Point(xy[2*i], xy[2*i+1]);
        graph.setPoints(p, p.length);
        // Zeroed here so that tests count only changes caused by later mouse events, not by this
        // setup.
        changes = 0;
    }

    private void assertPoint (double x, double y, Point p) {
        assertEquals(x, p.x, 1e-9);
        assertEquals(y, p.y, 1e-9);
    }

    @Test
    public void clickAddsHighlightedPoint () {
        // Pixel (30, 40) maps to x = 30 / 10 = 3 and y = 10 - 40 / 10 = 6.
        app.mouse(MOUSE_MOVED, 30, 40, 0, 0);
        app.click(30, 40, 0, 1);
        assertEquals(1, graph.getPointCount());
        assertPoint(3, 6, graph.getPoints()[0]);
        assertEquals(1, changes);
        // the highlight circle, 8 pixels round the point
        assertEquals(Color.STROKE.getRGB(), app.pixel(38, 40));
    }

    @Test
    public void modifierDragMovesPointKeepingGrabOffsetAndStaysOnPlot () {
        setPoints(5, 5);
        // The grab lands 2 pixels, 0.2 units, right of the point at (5, 5).
        app.mouse(MOUSE_MOVED, 52, 50, 0, 0);
        app.mouse(MOUSE_PRESSED, 52, 50, SHIFT_DOWN_MASK, 1);
        // The cursor at (72, 30) is (7.2, 7); taking off the 0.2 grab offset leaves the point at
        // (7, 7).
        app.mouse(MOUSE_DRAGGED, 72, 30, SHIFT_DOWN_MASK, 1);
        assertPoint(7, 7, graph.getPoints()[0]);
        assertEquals(1, drags);
        // The cursor at x = 250 lies past the right edge, which is held at 10, so the point sits
        // at 10 - 0.2 = 9.8.
        app.mouse(MOUSE_DRAGGED, 250, 50, SHIFT_DOWN_MASK, 1);
        assertPoint(9.8, 5, graph.getPoints()[0]);
        app.mouse(MOUSE_RELEASED, 250, 50, SHIFT_DOWN_MASK, 1);
        // The drag reports through onDragged only, even after the release.
        assertEquals(0, changes);
    }

    @Test
    public void doubleClickDeletesClickedPoint () {
        // Point (2, 2) is drawn at pixel (20, 80).
        setPoints(2, 2, 8, 8);
        // the first move leaves the last point set, the second picks the one under the cursor
        app.mouse(MOUSE_MOVED, 21, 80, 0, 0);
        app.mouse(MOUSE_MOVED, 20, 80, 0, 0);
        // The single click lands on a point and adds nothing; otherwise three points less one
        // deleted would leave two.
        app.click(20, 80, 0, 1);
        app.click(20, 80, 0, 2);
        assertEquals(1, graph.getPointCount());
        assertPoint(8, 8, graph.getPoints()[0]);
    }

    @Test
    public void addDeleteAndDragCanBeSwitchedOff () {
        setPoints(5, 5);
        graph.setAllowAdd(false);
        graph.setAllowDelete(false);
        graph.setAllowDrag(false);
        // An empty spot, where a click would add a point if adding were allowed.
        app.click(20, 20, 0, 1);
        app.mouse(MOUSE_MOVED, 50, 50, 0, 0);
        app.click(50, 50, 0, 1);
        app.click(50, 50, 0, 2);
        // The control-drag would move the point 2 units right if dragging were allowed.
        app.mouse(MOUSE_PRESSED, 50, 50, CTRL_DOWN_MASK, 1);
        app.mouse(MOUSE_DRAGGED, 70, 50, CTRL_DOWN_MASK, 1);
        assertEquals(1, graph.getPointCount());
        assertPoint(5, 5, graph.getPoints()[0]);
        assertEquals(0, changes + drags);
    }

    @Test
    public void gridLinesLieBeneathPointsAndSurviveClearPoints () {
        int line = Color.MUTED.getRGB();
        // Pixel (10, 5) lies on the vertical line at x = 1.
        assertEquals(Color.PLAIN.getRGB(), app.pixel(10, 5));
        graph.setGridVisible(true);
        setPoints(1, 9);
        assertEquals(line, app.pixel(10, 5));
        // Pixel (5, 90) lies on the horizontal line at y = 1.
        assertEquals(line, app.pixel(5, 90));
        // Point (1, 9) is drawn at pixel (10, 10), where its marker covers the crossing grid
        // lines.
        assertEquals(Color.FOREGROUND.getRGB(), app.pixel(10, 10));
        graph.clearPoints();
        assertEquals(line, app.pixel(10, 5));
        // shown twice, one hide takes it away
        graph.setGridVisible(true);
        graph.setGridVisible(false);
        assertEquals(Color.PLAIN.getRGB(), app.pixel(10, 5));
    }

    @Test
    public void setPointsReplacesAndSetBoundsKeepsMarkersFivePixels () {
        setPoints(1, 1);
        setPoints(2, 3, 10, 10);
        assertEquals(2, graph.getPointCount());
        assertPoint(2, 3, graph.getPoints()[0]);
        // At 0..20 one unit is 5 pixels, so point (10, 10) moves to pixel (50, 50).
        graph.setBounds(0, 20, 0, 20);
        // The corner lies far from both points.
        app.mouse(MOUSE_MOVED, 0, 0, 0, 0);
        int marker = Color.FOREGROUND.getRGB();
        assertEquals(marker, app.pixel(53, 50));
        // The marker reaches 3 pixels out but not 7, so its size stays fixed in pixels rather than
        // scaling with the units.
        assertTrue(marker != app.pixel(57, 50));
    }

    @Test
    public void slidersShowOverGraphAndFollowCursorOrSelectedPoint () {
        int label = Color.PLAIN.getRGB(), back = Color.MUTED.getRGB();
        // The cursor at pixel (50, 40) stands for (5, 6).
        app.mouse(MOUSE_MOVED, 50, 40, 0, 0);
        // the x label, 50 pixels wide, centred on 5; the y label, 30 high, centred on 6
        BufferedImage shown = app.snapshot();
        assertEquals(label, shown.getRGB(30, 110));
        // The x label spans pixels 25 to 75, so x = 20 falls outside it and x = 30 inside.
        assertEquals(back, shown.getRGB(20, 110));
        assertEquals(label, shown.getRGB(110, 30));
        // The y label spans pixels 25 to 55, so y = 20 falls outside it and y = 30 inside.
        assertEquals(back, shown.getRGB(110, 20));
        assertLabel(shown, "5.00", 25, 100, 50, 20);
        // Once the cursor leaves the graph, the label area shows only background.
        app.mouse(MOUSE_MOVED, 50, 150, 0, 0);
        assertEquals(back, app.pixel(30, 110));
        // near a point they show the point's value: the label's left edge stands at 25, not 28
        setPoints(5, 5);
        app.mouse(MOUSE_MOVED, 53, 50, 0, 0);
        assertEquals(Color.FOREGROUND.getRGB(), app.pixel(25, 110));
        // a drag leaving the graph keeps them
        app.mouse(MOUSE_PRESSED, 53, 50, SHIFT_DOWN_MASK, 1);
        // The drag starts from the point, so the point is the one being moved.
        app.mouse(MOUSE_DRAGGED, 53, 150, SHIFT_DOWN_MASK, 1);
        assertEquals(label, app.pixel(30, 110));
    }

    @Test
    public void sliderLabelsAreKeptInsideAtBothEnds () {
        // Centred on the cursor, the x label would start at -23 and the y label would run to 113;
        // both are pushed back inside to 0..49 and 70..99.
        app.mouse(MOUSE_MOVED, 2, 98, 0, 0);
        BufferedImage low = app.snapshot();
        assertEquals(Color.FOREGROUND.getRGB(), low.getRGB(0, 110));
        assertEquals(Color.FOREGROUND.getRGB(), low.getRGB(49, 110));
        assertEquals(Color.FOREGROUND.getRGB(), low.getRGB(110, 99));
        assertEquals(Color.FOREGROUND.getRGB(), low.getRGB(110, 70));
        // Near the top right corner they are pushed the other way, to 50..99 and 0..29.
        app.mouse(MOUSE_MOVED, 98, 2, 0, 0);
        BufferedImage high = app.snapshot();
        assertEquals(Color.FOREGROUND.getRGB(), high.getRGB(50, 110));
        assertEquals(Color.FOREGROUND.getRGB(), high.getRGB(99, 110));
        assertEquals(Color.FOREGROUND.getRGB(), high.getRGB(110, 0));
        assertEquals(Color.FOREGROUND.getRGB(), high.getRGB(110, 29));
    }

    /** Compares an area of the image with a label of the given text drawn alone. */
    private void assertLabel (BufferedImage image, String text, int x, int y, int w, int h) {
        BufferedImage expected = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = expected.getGraphics();
        // Every pixel must match exactly, so the reference label has to use the applet's font.
        g.setFont(app.getFont());
        // The label is drawn at the origin, so image pixel (x + i, y + j) is compared with
        // reference pixel (i, j).
        LabelBox box = new LabelBox(text, 0, 0, w, h);
        box.setCentered();
        box.setOpaque();
        box.draw(new Painter(g, null));
        for (int i=0; i < w; i++) {
            for (int j=0; j < h; j++) {
                assertEquals(expected.getRGB(i, j), image.getRGB(x + i, y + j));
            }
        }
    }

}
