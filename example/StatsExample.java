/*
 * Shows a point plot with two threshold sliders next to a histogram of the points' x values, and
 * prints statistics to standard output. The graph's two overridden hooks both call showStatistics.
 * That method copies the points' x values into the histogram and prints the count, mean, median,
 * standard deviation, correlation and regression line. The histogram's selection hook prints the
 * selected percentage. main wraps the applet in an AWT Frame and calls init and start itself
 * before packing and showing the frame.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import matti.chart.histogram.HistogramPanel;
import matti.geom.Point;
import matti.gui.MApplet;
import matti.plot.GraphPanel;
import matti.plot.ThresholdSlider;
import matti.stats.Statistics;
import matti.util.MathUtil;

/**
 * A point plot with threshold sliders beside a histogram of the points' x values.
 * Each change of the points prints their statistics; each change of the
 * histogram's selection prints the percentage of values selected.
 */
public class StatsExample extends MApplet {

    private GraphPanel graph;
    private HistogramPanel histogram;

    public void init () {
        // Adding points and dragging them both lead to the same recomputation, so the histogram
        // and printed figures follow every edit.
        graph = new GraphPanel(this) {
            protected void onPointsChanged () {
                showStatistics();
            }
            protected void onDragged () {
                showStatistics();
            }
        };
        // Both sliders are tied to graph and are handed back to it through setSliders below; the
        // only difference between them is the boolean.
        ThresholdSlider xSlider = new ThresholdSlider(this, graph, true);
        ThresholdSlider ySlider = new ThresholdSlider(this, graph, false);
        histogram = new HistogramPanel(this) {
            protected void onSelectionChanged () {
                System.out.println("selected " + MathUtil.format(getPercentSelected(), 2) + " %");
            }
        };
        // The graph covers x 50..350 and y 10..310; xSlider sits just below it at y 310..340 and
        // ySlider to its left at x 10..50, both matching its length.
        graph.place(50, 10, 300, 300);
        // These plot ranges match the histogram's fixed range of 0..10 set below.
        graph.setBounds(0, 10, 0, 10);
        graph.setGridVisible(true);
        graph.setSliders(xSlider, ySlider);
        xSlider.place(50, 310, 300, 30);
        ySlider.place(10, 10, 40, 300);
        // The histogram ends at x 690 and y 340, which fits inside the 700 x 350 preferred size
        // set in main.
        histogram.place(370, 10, 320, 330);
        histogram.setFixedRange(0, 10);
        // Over the fixed range 0..10, five bins are each 2 units wide.
        histogram.setBinCount(5);
    }

    private void showStatistics () {
        Point[] p = graph.getPoints();
        int n = p.length;
        double[] x = new double[n];
        for (int i=0; i < n; i++) x[i] = p[i].x;
        // The histogram is updated before the empty check, so it also gets an empty array when the
        // last point is gone.
        histogram.setValues(x);
        if (n == 0) {
            System.out.println("n = 0");
            return;
        }
        // The median is given a sorted copy, which leaves x in point order.
        double[] sorted = (double[]) x.clone();
        Arrays.sort(sorted);
        // line.x is printed as the slope and line.y as the intercept; a null line is printed as
        // "-".
        Point line = Statistics.linearRegression(p, n);
        System.out.println("n = " + n
            + ", mean = " + MathUtil.format(Statistics.mean(x, n), 2)
            + ", median = " + MathUtil.format(Statistics.median(sorted, n), 2)
            + ", stdDev = " + MathUtil.format(Statistics.stdDev(x, n), 2)
            + ", r = " + MathUtil.format(Statistics.correlation(p, n), 2)
            + ", slope = " + (line == null ? "-" : MathUtil.format(line.x, 2))
            + ", intercept = " + (line == null ? "-" : MathUtil.format(line.y, 2)));
    }

    public static void main (String[] args) {
        StatsExample applet = new StatsExample();
        applet.setPreferredSize(new Dimension(700, 350));
        Frame frame = new Frame("matti example");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing (WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(applet);
        // With no browser present, init and start are called by hand, and before pack, so the
        // widgets exist when the frame is laid out.
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }

}
