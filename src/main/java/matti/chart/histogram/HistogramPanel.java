package matti.chart.histogram;

import java.util.Enumeration;

import matti.geom.Dot;
import matti.geom.Rect;
import matti.geom.Size;
import matti.gui.ChartPanel;
import matti.gui.Color;
import matti.gui.MApplet;
import matti.gui.Painter;
import matti.gui.Widget;
import matti.util.ItemEnumeration;
import matti.util.MathUtil;
import matti.util.PointList;
import matti.util.Sorter;

/**
 * Presents frequency distributions in the form of a
 * histogram.
 */
public class HistogramPanel extends ChartPanel {

    /**
     * While set, draw shows a message instead of the bars.
     */
    boolean processing = false;

    /* storage */
    private PointList points;
    /**
     * The number of values. points must stay sorted ascending, because computeBins scans it in
     * order.
     */
    private int count = 0;
    /**
     * Always maxBins long. Only the first binCount entries are in use.
     */
    private BarItem[] bins;
    private int maxBins = 25;
    private int binCount = 1;

    /* ranges */
    private boolean fixedRange = false;
    private boolean sharedRange = true;
    private double minValue, maxValue;

    /* layout */
    private int plotLeft,
                plotRight,
                plotHeight,
                maxFrequency;

    int plotBottom;
    private Rect bounds = null;

    /* scaling */
    private boolean useCount = true;
    private double scaleTotal = 1.0;

    /* color */
    Color defaultColor = new Color(50, 50, 255),
                binColor = new Color(150, 10, 10),
                infoColor = Color.PLAIN;

    /* selection */
    private boolean selectable = true;
    private PointList selectedBins = new PointList();
    private int selectedCount;
    private BarItem focusBin = null;

    /* info */
    private boolean showBinInfo = true;
    private boolean showPercent = true;
    private boolean showProportion = false;
    private boolean showFrequency = false;
    private Rect infoBox;
    private BarItem hoverBin = null;
    private boolean showTotal = true;

    /**
     * Clears all data points.
     */
    public void clearPoints () {
        points.clearAll();
        count = 0;
    }

    private final void clearSelection () {
        for (Enumeration e = selectedBins.enumerate();
                e.hasMoreElements(); ) {
            ((BarItem) e.nextElement()).setSelected(false);
        }
        selectedBins.clearAll();
        selectedCount = 0;
        focusBin = null;
    }

    /**
     * Controls whether the bins are assigned their
     * value ranges when the bins are computed.
     *
     * @param b true/false
     */
    protected void setSharedRange (boolean b) {
        // When false, computeBins leaves bin positions untouched, so bins supplied via setBins
        // keep their own ranges.
        sharedRange = b;
    }

    protected void draw (Painter g) {
        
        g.setColor(Color.STROKE);
        g.drawThickLine(plotLeft, plotBottom, plotRight,
                plotBottom, 2);
        if (processing) {
            String msg = "Processing data...";
            int msgLen = g.stringWidth(msg);
            g.drawString(msg, displayWidth() / 2 - (msgLen / 2),
                        displayHeight() / 3);
        }
        else {
            // With no data only the axis is drawn.
            if (count == 0) return;
            super.draw(g);
            drawSelectionInfo(g);
            if (hoverBin != null && showTotal) {
                g.setColor(Color.STROKE);
                Size q = new Size();
                // placeLabel fills q with the label position and returns the value to show.
                double value = hoverBin.placeLabel(q);
                g.drawShape(new Dot(q, 6));
                String s = MathUtil.format(value, 2);
                int sl = g.stringWidth(s);
                g.drawString(s, Math.max(0, q.x - sl - 5),
                                        q.y + 20);
            }
        }
    }

    /**
     * Sets whether bar heights are scaled to the highest
     * bin frequency or to the specified scale total.
     */
    public void setUseCount (boolean b) {
        useCount = b;
    }

    /**
     * Sets up the total used for scaling bins.
     *
     * @param useScale true to scale to t0,
     *                 false to scale to the highest bin frequency
     * @param t0 scale
     */
    public void setUseScale (boolean useScale, double t0) {
        useCount = !useScale;
        if (!useCount){
            scaleTotal = t0;
        }
        refresh();
    }

    /**
     * Draws percent information for selected bins.
     * Override to control the display of summary
     * information.
     */
    protected void drawSelectionInfo (Painter g) {
        double prop = 0.0;
        int cc, freq = 0;
        if (selectable && selectedBins.size() != 0) {
            for (Enumeration e = selectedBins.enumerate();
                    e.hasMoreElements(); ) {
                BarItem bin = 
                    (BarItem) e.nextElement();
                cc = bin.getCount();
                freq += cc;
                // Proportion of all values that fall in selected bins. Bins of 30 and 20 out of
                // 200 give 0.25, shown as "25.00 %".
                prop   += (double) cc / count;
            }
            g.setColor(infoColor);
            // Percent takes precedence over frequency, and proportion is shown otherwise.
            if (showPercent) {
                g.drawString("percentage = " + MathUtil.format(
                                prop * 100, 2) + " %", 130, 15);
            }
            else if (showFrequency) {
                g.drawString("frequency = " + freq, 130, 15);
            }
            else {
                g.drawString("proportion = " + MathUtil.format(
                                prop, 2), 130, 15);
            }
        }
        else if (focusBin != null && showBinInfo) {
            g.setColor(binColor);
            g.fillRect(infoBox);
            g.drawFrame(infoBox, true);
            cc = focusBin.getCount();
            prop = (double) cc / count;
            g.setColor(infoColor);
            String txt;
            if (showPercent) txt = MathUtil.format(prop * 100, 2)
                                            + " %";
            else if (showFrequency) txt = "f = " + cc;
            else txt = MathUtil.format(prop, 2);
            // Centres the text horizontally in the info box.
            int dx = (int) Math.round(
                            0.5 * (infoBox.width 
                                        - g.stringWidth(txt)));
            g.drawString(txt, infoBox.x + dx, infoBox.y + 20);
        }
    }

    protected int getPlotBottom () {
        return(plotBottom);
    }

    private final BarItem findBin (Size p) {
        for (int i=0; i < binCount; i++) {
            if (bins[i].contains(p)) return(bins[i]);
        }
        return(null);
    }

    /**
     * Converts a frequency to a pixel height. In count mode the tallest bin fills plotHeight: 10
     * of a maximum of 40 with plotHeight 200 gives 50. Otherwise frequency * plotHeight *
     * scaleTotal / count applies: 10 of 100 with scale 2 gives 40.
     */
    int barHeight (int frequency) {
        double pixels = frequency * (double) plotHeight;
        if (useCount) {
            pixels /= maxFrequency;
        }
        else {
            pixels *= scaleTotal / count;
        }
        return((int)(Math.round(pixels)));
    }

    protected BarItem[] getBins () {
        return(bins);
    }

    /**
     * Returns a copy of all data points
     */
    public PointList getPointsCopy () {
        return(new PointList(points));
    }

    private final double valueAt (int i) {
        return(((SortableValue) points.elementAt(i)).getValue());
    }

    /**
     * Returns the percentage of all values that lie
     * in the selected bins.
     */
    public double getPercentSelected () {
        // Share of the values in the selected bins, e.g. bins of 30 and 20 of 200 values give 25.
        if (count == 0) return(0.0);
        else return(100.0 * selectedCount / count);
    }

    /**
     * Returns the highest bin frequency.
     */
    public int getTotalCount () {
        return(maxFrequency);
    }

    /**
     * Returns the current bin count.
     */
    public int getBinCount () {
        return(binCount);
    }

    /**
     * Returns the number of data points in the histogram.
     */
    public int getCount () {
        return(count);
    }

    protected int getPlotHeight () {
        return(plotHeight);
    }

    public BarItem getFocusBin () {
        return(focusBin);
    }

    public ItemEnumeration getSelectedBins () {
        return(selectedBins.enumerate());
    }

    /**
     * Maps [minValue, maxValue] linearly onto [plotLeft, plotRight]. valueForX is the inverse.
     */
    int xForValue (double u) {
        return(plotLeft + MathUtil.round((plotRight-plotLeft)*
                            (u-minValue)/(maxValue-minValue)));
    }

    double valueForX (int x) {
        return (minValue + (maxValue-minValue)*((double) (x-plotLeft) / (plotRight-plotLeft)));

    }

    protected void onSelectionChanged () {
    }

    protected void rebuild () {
        // With no data the previous bins are kept.
        if (count == 0) return;
        hoverBin = null;
        // The range must be known before binning. The selection is cleared because bin counts
        // change.
        computeRange();
        computeBins();
        clearSelection();
        refresh();
    }

    public void mouseMoved (Size p) {
        boolean hit = false;
        // Moving more than 25 px outside the info box dismisses the focused bin.
        if (!infoBox.grow(25, 25).contains(p) 
                && focusBin != null) {
            focusBin = null;
            onSelectionChanged();
        }
        else {
            // Searches only when nothing is hovered or the hovered bin is still within 20 px. The
            // last bin within 15 px wins.
            if (hoverBin == null || hoverBin.fitsWithin(
                                                p, 20)) {
                for (int i=0; i < binCount; i++) {
                    if (bins[i].contains(p)) hit = true;
                    if (bins[i].fitsWithin(p, 15)) {
                        hoverBin = bins[i];
                    }
                }
            }
            else hoverBin = null;
        }
        // The hand cursor shows only over a bar without a hover label.
        if (hit && hoverBin == null) showHandCursor();
        else showDefaultCursor();
        refresh();
    }

    public void mousePressed (Size p) {
        BarItem bin = null;
        boolean notify = true;
        for (int i=0; i < binCount && bin == null; i++) {
            if (bins[i].contains(p)) bin = bins[i];
        }
        if (bin == null) {
            // Clicking empty space notifies only if something was selected.
            notify = selectedBins.size() > 0;
            clearSelection();
        }
        else {
            // A modifier-click toggles the bin in the multi-selection.
            if (isModifierDown() && selectable) {
                if (selectedBins.contains(bin)) {
                    bin.setSelected(false);
                    selectedBins.remove(bin);
                }
                else {
                    bin.setSelected(true);
                    selectedBins.add(bin);
                }
                updateSelectedCount();
            }
            else {
                focusBin = bin;
                // Centres the info box over the bin, 32 px above the click.
                infoBox.moveTo(bin.getCenter().x - (infoBox.width/2),
                        p.y - 32);
            }
        }
        refresh();
        if (notify) onSelectionChanged();
    }

    /**
     * Specifies the bins to be used for graphing data
     *
     * @param tbins bins
     */
    public void setBins (BarItem[] tbins) {
        for (int i=0; i < bins.length; i++) {
            removeChild(bins[i]);
        }
        bins = tbins;
        // binCount follows the supplied array, and so does maxBins, the limit of setBinCount.
        maxBins = binCount = tbins.length;
        for (int i=0; i < bins.length; i++) {
            addChild(bins[i]);
        }
    }

    /**
     * Replaces the data with the values of the table.
     */
    public void setValues (double[] t) { setValues(t, t.length); }

    /**
     * Replaces the data with the first N values of the table;
     * a processing message is shown while large tables are sorted.
     */
    public void setValues (double[] t, int N) {
        clearPoints();
        count = N;
        for (int i=0; i < count; i++) {
            points.add(new SortableValue(t[i]));
        }
        // Values must be sorted before binning. Large tables set the processing flag, and refresh
        // is requested so the message can be drawn during the sort.
        if (count < 1000) Sorter.sort(points);
        else {
            processing = true;
            refresh();
            Sorter.sortLarge(points);
            processing = false;
        }
        rebuild();
        refresh();
    }

    /**
     * Replaces the data with the values of the given list.
     */
    public void setPoints (PointList tl) {
        clearPoints();
        // The list is appended unsorted. It must already be sorted ascending and hold
        // SortableValue items, since valueAt casts to that type.
        count = tl.size();
        points.append(tl);
        rebuild();
        refresh();
    }

    /**
     * Sets the extents of the histogram's value
     * ranges
     *
     * @param xMin lowest allowed value
     * @param xMax highest allowed value
     */
    public void setFixedRange (double xMin, double xMax) {
        // Takes effect at the next rebuild.
        fixedRange = true;
        minValue = xMin;
        maxValue = xMax;
    }

    protected void setBounds (Rect t) {
        bounds = t;
    }

    /**
     * Sets the number of bins to use
     *
     * @param i count
     */
    public void setBinCount (int i) {
        // Clamped to 1..maxBins, so 0 becomes 1 and 40 becomes 25.
        binCount = Math.max(1, Math.min(
                                    maxBins, i));
        rebuild();
    }

    /**
     * Sets the fill color of the bin info box.
     *
     * @param c color
     */
    public void setBinColor (Color c) {
        binColor = c;
    }

    /**
     * Sets the info text color.
     *
     * @param c info color
     */
    public void setInfoColor (Color c) {
        infoColor = c;
    }

    protected void setupComponent () {
        if (bounds == null) {
            // Default margins are 20 px left, 30 px right and bottom, and 20 px top.
            plotLeft = 20;
            plotRight = width - 30;
            plotHeight = height - 30 - 20;
            plotBottom = height - 30;
        }
        else {
            plotLeft = bounds.x;
            plotRight = bounds.x + bounds.width;
            plotHeight = bounds.height;
            plotBottom = bounds.y + bounds.height;
        }
        // All maxBins bars are created up front, so setBinCount never adds children.
        for (int i=0; i < maxBins; i++) {
            bins[i] = new BarItem(this);
            addChild(bins[i]);
        }
        // The info box is sized for a "99.99%" label and is 1.5 lines tall.
        infoBox = new Rect(0, 0, textWidth("99.99%  "), MathUtil.round(1.5 * lineHeight()));
        refresh();
    }

    /**
     * Returns to dynamic range computation
     * (the default behavior).
     */
    public void clearFixedRange () {
        fixedRange = false;
    }

    /**
     * Controls whether a value label is shown
     * when hovering near a bin on the graph.
     *
     * @param b true/false
     */
    public void setShowTotal (boolean b) {
        showTotal = b;
    }

    /**
     * Shows frequencies in the
     * selection/info summaries.
     */
    public void showFrequencyInfo () {
        showPercent = false;
        showProportion = false;
        showFrequency = true;
    }

    /**
     * Shows percentages in the
     * selection/info summaries.
     */
    public void showPercentInfo () {
        showPercent = true;
        showProportion = false;
        showFrequency = false;
    }

    /**
     * Shows proportions in the
     * selection/info summaries.
     */
    public void showProportionInfo () {
        showPercent = false;
        showProportion = true;
        showFrequency = false;
    }

    /**
     * Controls whether or not the bins may
     * be selected.
     *
     * @param b true/false
     */
    public void setSelectable (boolean b) {
        selectable = b;
    }

    /**
     * Controls whether info is shown when a bin
     * is clicked.
     *
     * @param b true/false
     */
    public void setShowBinInfo (boolean b) {
        showBinInfo = b;
    }

    protected void computeBins () {
        // Every bar is reset, including unused ones, so stale counts vanish.
        for (int i=0; i < bins.length; i++) {
            bins[i].reset();
        }

        // Bins are equal width and half-open [x, x+w), advancing low/high over the sorted values
        // in one pass. Range 0..10 with 5 bins gives [0,2), [2,4), ..., [8,10].
        double w = (maxValue - minValue) / binCount;
        double x = minValue;
        int maxFreq = 0;
        int low = 0,
            i,
            high;
        // Values below the range fall in no bin.
        while (low < count && valueAt(low) < minValue) low++;

        for (i=0; i < binCount-1; i++) {
            if (sharedRange) bins[i].setPosition(x, x+w);
            high = low;
            if (high < count && x <= valueAt(high)) {
                while (high < count && valueAt(high) < x+w) {
                    high++;
                }
            }
            bins[i].setCount(high - low);
            maxFreq = Math.max(high - low, maxFreq);

            low = high;
            x += w;
        }
        // compute the last bin
        if (sharedRange) bins[i].setPosition(maxValue-w, maxValue);
        high = low;
        while (high < count 
                && maxValue-w <= valueAt(high) 
                && valueAt(high) <= maxValue) {
            high++;
        }
        bins[i].setCount(high - low);
        // The largest bin count, used by barHeight for scaling.
        maxFrequency = Math.max(high - low,
                            maxFreq);
        for (i=0; i < binCount; i++) {
            // Runs after all counts and maxFrequency are final.
            bins[i].updateLayout();
        }
    }

    private final void computeRange () {
        if (!fixedRange) {
            minValue = valueAt(0);
            maxValue = valueAt(count-1);
            // If all values are equal, the range is widened by 1 on each side so its width is not
            // 0: all 5s give 4..6.
            if (minValue >= maxValue) {
                minValue -= 1.0;
                maxValue += 1.0;
            }
        }
    }

    private final void updateSelectedCount () {
        selectedCount = 0;
        for (Enumeration e = selectedBins.enumerate();
            e.hasMoreElements(); ) {
            selectedCount += ((BarItem) e.nextElement()).getCount();
        }
    }

    public HistogramPanel (MApplet app) {
        super(app);
        setBackgroundColor(new Color(192, 225, 192 ));
        points = new PointList();
        // Slots are filled in setupComponent.
        bins = new BarItem[maxBins];
    }

    public HistogramPanel (Widget parent) {
        super(parent);
        setBackgroundColor(new Color(192, 225, 192 ));
        points = new PointList();
        bins = new BarItem[maxBins];
    }

}
