/*
 * Drives an MApplet from tests. Here mouse builds one AWT MouseEvent and dispatches it on this
 * component, and click sends a press and then a release at the same spot. Here snapshot paints the
 * applet into a new 400 by 400 RGB image.
 */
package matti.gui;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * An applet for tests: sends it AWT mouse events and paints it into an image.
 */
public class TestApplet extends MApplet {

    public void mouse (int id, int x, int y, int modifiers, int clicks) {
        dispatchEvent(new MouseEvent(this, id, 0, modifiers, x, y, clicks, false));
    }

    public void click (int x, int y, int modifiers, int clicks) {
        mouse(MouseEvent.MOUSE_PRESSED, x, y, modifiers, clicks);
        mouse(MouseEvent.MOUSE_RELEASED, x, y, modifiers, clicks);
    }

    public BufferedImage snapshot () {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        paint(g);
        g.dispose();
        return(image);
    }

    public int pixel (int x, int y) {
        // Each call paints afresh, so the colour reflects every event dispatched before it.
        return(snapshot().getRGB(x, y));
    }

}
