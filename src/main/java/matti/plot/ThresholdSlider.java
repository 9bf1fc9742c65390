/*
 * Shows a value label that slides along one axis of the linked GraphPanel, which calls setValue
 * and setSliderVisible as the mouse moves, enters and leaves. setupComponent must run before
 * either call, since it creates the label they use.
 */
package matti.plot;

import matti.gui.Color;
import matti.gui.Decoration;
import matti.gui.MApplet;
import matti.gui.Widget;
import matti.gui.items.LabelBox;
import matti.util.MathUtil;

/**
 * A slider for thresholding values.
 */
public class ThresholdSlider extends Widget {

    private GraphPanel graph;
    private LabelBox label;
    private boolean horizontal = true;

    protected final void setupComponent () {
        // A horizontal slider gets a 50-pixel-wide label of full height, a vertical one a
        // 30-pixel-tall label of full width; it stays hidden until shown.
        label = horizontal ? new LabelBox("", 0, 0, 50, super.height)
                           : new LabelBox("", 0, 0, super.width, 30);
        addChild(label);
        label.setCentered();
        label.setOpaque();
        label.setVisible(false);
        refresh();
    }

    /**
     * Requires setupComponent to have created the label.
     */
    void setValue (double u) {
        if (horizontal) {
            double lo = graph.getMinX(),
                   hi = graph.getMaxX();
            int halfLabel = MathUtil.half(label.width);
            // Maps the value linearly onto the width: width 200, range 0 to 10, u 5 gives 100,
            // then 75 after centring a 50-wide label.
            int sx = MathUtil.round(super.width * (u - lo) / (hi - lo));
            sx -= halfLabel;
            label.x = MathUtil.clamp(sx, 0, super.width - (2 * halfLabel));
        }
        else {
            double lo = graph.getMinY(),
                   hi = graph.getMaxY();
            int halfLabel = MathUtil.half(label.height);
            // Inverted so higher values sit nearer the top: u equal to hi gives 0.
            int sy = MathUtil.round(super.height * (1 - ((u - lo) / (hi - lo))));
            sy -= halfLabel;
            label.y = MathUtil.clamp(sy, 0, super.height - label.height);
        }
        label.setText(MathUtil.formatValue(u));
        refresh();
    }

    void setSliderVisible (boolean b) {
        label.setVisible(b);
        refresh();
    }

    public ThresholdSlider (MApplet app, GraphPanel g, 
                                boolean horiz) {
        super(app);
        this.graph = g;
        setDecoration(Decoration.FLAT);
        setBackgroundColor(Color.MUTED);
        horizontal = horiz;
    }

}
