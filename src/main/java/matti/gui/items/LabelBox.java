/*
 * A layer that draws a text string at a position in the widget's pixels, either left-aligned or
 * centred. It can optionally draw over a white, outlined box, and it can be hidden.
 */
package matti.gui.items;

import matti.geom.Rect;
import matti.gui.Color;
import matti.gui.Layer;
import matti.gui.Painter;
import matti.util.MathUtil;

/**
 * A text label in a box.
 */
public class LabelBox extends Layer {

    public int x, y, width, height;
    private String text;
    /**
     * By default a label is left-aligned, has no box and is visible.
     */
    private boolean centered = false, opaque = false, visible = true;

    public void setText (String s) {
        text = s;
    }

    public void setCentered () {
        centered = true;
    }

    /**
     * Fills the background and frames the box.
     */
    public void setOpaque () {
        opaque = true;
    }

    public void setVisible (boolean b) {
        visible = b;
    }

    public void draw (Painter g) {
        if (!visible) return;
        Rect box = new Rect(x, y, width, height);
        if (opaque) {
            g.setColor(Color.PLAIN);
            g.fillRect(box);
            g.setColor(Color.FOREGROUND);
            g.draw(box);
        }
        g.setColor(Color.FOREGROUND);
        // Centring splits the leftover width: width 100 with text 40 wide gives x + 30. Otherwise
        // the text is inset 2 pixels.
        int tx = centered ? x + MathUtil.half(width - g.stringWidth(text)) : x + 2;
        // The baseline is set 5 pixels below the middle, so a box 20 high puts it at y + 15.
        g.drawString(text, tx, y + MathUtil.half(height) + 5);
    }

    public LabelBox (String text, int x, int y, int w, int h) {
        this.text = text;
        this.x = x;
        this.y = y;
        width = w;
        height = h;
    }

}
