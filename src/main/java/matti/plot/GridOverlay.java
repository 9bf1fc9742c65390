package matti.plot;

import matti.geom.Size;
import matti.gui.Color;
import matti.gui.Layer;
import matti.gui.Painter;

/**
 * A grid overlay that can be placed on top 
 * of a plot.
 */
public class GridOverlay extends Layer {

    private Size size;
    private Color gridColor = Color.MUTED;

    public void draw (Painter g) {

        // draw vertical lines
        int ix = (int) Math.round(0.1 * size.x);
        g.setColor(gridColor);
        for (int x=0, i=0, h=size.y; i < 10; i++) {
            x += ix;
            g.drawLine(x, 0, x, h);
        }

        // draw horizontal lines
        int iy = (int) Math.round(0.1 * size.y);
        for (int y=iy, i=0, w=size.x; i < 10; i++) {
            g.drawLine(0, y, w, y);
            y += iy;
        }
    }

    public GridOverlay (Size sz) {
        this.size = sz;
    }

}
