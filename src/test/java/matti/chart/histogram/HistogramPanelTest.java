/*
 * Exercises the histogram through a test applet that paints and sends mouse events. The tests
 * check bin counts, bar geometry and scaling, how ranges and bin counts are chosen, click,
 * modifier and hover behaviour, and pixel colours read back from the painted applet. Each test
 * starts from a fresh 250 x 150 histogram whose selection hook only counts its calls.
 */
package matti.chart.histogram;

import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.InputEvent.SHIFT_DOWN_MASK;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import matti.gui.Color;
import matti.gui.TestApplet;
import org.junit.Before;
import org.junit.Test;

/**
 * A 250 x 150 pixel histogram: its bars span x 20..220 and stand on y 120, at most 100 high.
 */
public class HistogramPanelTest {

    private TestApplet app = new TestApplet();
    private HistogramPanel h;
    /**
     * Counts the calls to onSelectionChanged, so tests can check how many selection changes an
     * action caused.
     */
    private int changes = 0;

    @Before
    public void setUp () {
        h = new HistogramPanel(app) {
            protected void onSelectionChanged () {
                changes++;
            }
        };
        h.place(0, 0, 250, 150);
    }

    /**
     * Checks both the number of bins and each bin's count, in order.
     */
    private void assertCounts (int... counts) {
        assertEquals(counts.length, h.getBinCount());
        for (int i=0; i < counts.length; i++) assertEquals(counts[i], h.getBins()[i].getCount());
    }

    /** Four bars over 0..8, 50 pixels wide, holding 1, 0, 2 and 1 values. */
    private void fourBars () {
        h.setBinCount(4);
        h.setValues(new double[] {8, 4, 0, 4});
    }

    @Test
    public void barsStandOnAxisScaledToTallestLastClosedAtTop () {
        h.setBinCount(5);
        h.setValues(new double[] {10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0});
        // With 11 values over 0..10 in five bins, the last bin also takes the top value 10, giving
        // 3 values there.
        assertCounts(2, 2, 2, 2, 3);
        BarItem[] bins = h.getBins();
        assertEquals(20, bins[0].x);
        assertEquals(40, bins[0].width);
        // Each bar is 200 / 5 = 40 pixels wide, and a bin holding 2 values against the tallest 3
        // is 100 * 2/3 = 66.7 high, rounded to 67.
        assertEquals(67, bins[0].height);
        assertEquals(100, bins[4].height);
        for (int i=0; i < 5; i++) assertEquals(120, bins[i].y + bins[i].height);
        assertEquals(3.0 / 11, bins[4].getRatio(), 1e-12);
        assertEquals(300.0 / 11, bins[4].getPercent(), 1e-12);
    }

    @Test
    public void largeTablesAreSortedBeforeBinning () {
        double[] t = new double[1000];
        for (int i=0; i < t.length; i++) t[i] = 999 - i;
        h.setBinCount(4);
        h.setValues(t);
        // 1000 descending values 999..0 split evenly, 250 per bin.
        assertCounts(250, 250, 250, 250);
        assertFalse(h.processing);
        // while a large table is sorted, the message stands in place of the bars
        assertEquals(h.defaultColor.getRGB(), app.pixel(45, 100));
        h.processing = true;
        // With processing set, the pixel inside bar 0 matches one left of the bars.
        assertEquals(app.pixel(5, 100), app.pixel(45, 100));
    }

    @Test
    public void equalValuesWidenRangeAndBinCountIsClamped () {
        h.setValues(new double[] {5, 5, 5});
        h.setBinCount(2);
        // Three equal values give the range 4..6, so the bins are 4..5 and 5..6; the value 5 lands
        // in the second.
        assertCounts(0, 3);
        assertEquals(4.0, h.getBins()[0].getPosition().min, 0.0);
        assertEquals(6.0, h.getBins()[1].getPosition().max, 0.0);
        h.setBinCount(0);
        // A bin count of 0 is raised to 1 and one of 40 is lowered to 25.
        assertEquals(1, h.getBinCount());
        h.setBinCount(40);
        assertEquals(25, h.getBinCount());
    }

    @Test
    public void fixedRangeCopiedPointsAndGivenBars () {
        h.setFixedRange(0, 10);
        h.setBinCount(2);
        // a value below the range is left out, not the ones after it
        h.setValues(new double[] {-1, 1, 9});
        assertCounts(1, 1);
        h.setValues(new double[] {9, 1, 9});
        assertCounts(1, 2);
        // Two bins over the fixed range 0..10 are each 200 / 2 = 100 pixels wide.
        assertEquals(100, h.getBins()[0].width);
        h.clearFixedRange();
        h.setPoints(h.getPointsCopy());
        assertEquals(3, h.getCount());
        // Once the fixed range is cleared, the range starts at the smallest value, 1.
        assertEquals(1.0, h.getBins()[0].getPosition().min, 0.0);

        BarItem[] given = {new BarItem(h), new BarItem(h)};
        given[0].setPosition(0, 3);
        given[1].setPosition(3, 10);
        h.setSharedRange(false);
        h.setBins(given);
        h.setValues(new double[] {1, 2, 8});
        // With the given bars 0..3 and 3..10, the values 1 and 2 fall in the first and 8 in the
        // second.
        assertCounts(2, 1);
        assertEquals(3.0, given[0].getPosition().max, 0.0);
        // the bin count is kept to the bars given
        h.setBinCount(3);
        assertCounts(2, 1);
    }

    @Test
    public void useScaleScalesToGivenTotalElseToTallest () {
        h.setBinCount(2);
        h.setUseScale(true, 0.5);
        h.setValues(new double[] {1, 2, 2, 2});
        // 3 of 4 values, 100 pixels, scale 0.5
        assertEquals(38, h.getBins()[1].height);
        h.setUseScale(false, 0.5);
        h.setValues(new double[] {1, 2, 2, 2});
        // Without the scale, the tallest bar takes the full 100 pixels.
        assertEquals(100, h.getBins()[1].height);
    }

    @Test
    public void clickOnBarShowsInfoUntilPointerMovesAway () {
        fourBars();
        int infoBox = Color.FOREGROUND.getRGB();
        // Bar 0 spans x 20..70 and holds 1 of the tallest 2 values, so it is 50 high and its top
        // edge is at y 70.
        assertEquals(infoBox, app.pixel(45, 70));
        app.click(45, 100, 0, 1);
        assertSame(h.getBins()[0], h.getFocusBin());
        assertEquals(h.binColor.getRGB(), app.pixel(45, 70));
        assertEquals(1, changes);
        app.mouse(MOUSE_MOVED, 45, 60, 0, 0);
        assertSame(h.getBins()[0], h.getFocusBin());
        // Moving to y 10, above the bar, clears the focus; staying at y 60 just above it keeps the
        // focus.
        app.mouse(MOUSE_MOVED, 45, 10, 0, 0);
        assertNull(h.getFocusBin());
        assertEquals(2, changes);
        app.click(145, 100, 0, 1);
        app.click(240, 10, 0, 1);
        assertNull(h.getFocusBin());
        // The two clicks together add one selection change.
        assertEquals(3, changes);
    }

    @Test
    public void modifierClicksToggleBarsInSelection () {
        fourBars();
        assertEquals(0.0, h.getPercentSelected(), 0.0);
        app.click(45, 100, SHIFT_DOWN_MASK, 1);
        app.click(145, 100, CTRL_DOWN_MASK, 1);
        // Bars 0 and 2 hold 1 and 2 of the 4 values, so the selection is 3/4 = 75%.
        assertEquals(75.0, h.getPercentSelected(), 1e-12);
        assertEquals(h.binColor.getRGB(), app.pixel(45, 100));
        app.click(45, 100, SHIFT_DOWN_MASK, 1);
        // A second Shift-click removes bar 0, leaving 2/4 = 50%.
        assertEquals(50.0, h.getPercentSelected(), 1e-12);
        assertEquals(h.defaultColor.getRGB(), app.pixel(45, 100));
        assertTrue(h.getSelectedBins().hasMoreElements());
        // A plain click outside the bars clears the whole selection; there are four changes in
        // all, one per click.
        app.click(240, 10, 0, 1);
        assertFalse(h.getSelectedBins().hasMoreElements());
        assertEquals(0.0, h.getPercentSelected(), 0.0);
        assertEquals(4, changes);
    }

    @Test
    public void hoverNearBarCornerShowsDot () {
        fourBars();
        int back = app.pixel(18, 118);
        // The pointer at (22, 115) is near bar 0's lower-left corner at (20, 120).
        app.mouse(MOUSE_MOVED, 22, 115, 0, 0);
        assertEquals(Color.STROKE.getRGB(), app.pixel(18, 118));
        h.setShowTotal(false);
        assertEquals(back, app.pixel(18, 118));
    }

}
