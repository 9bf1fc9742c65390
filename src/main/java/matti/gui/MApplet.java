package matti.gui;

import java.applet.Applet;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Size;

/**
 * An applet that holds widgets, paints each in its area and hands
 * each mouse event to the widget under the pointer, in that widget's
 * pixels. Drags and the release go to the widget that got the press.
 */
public class MApplet extends Applet implements MouseListener, MouseMotionListener {

    /**
     * Kept in construction order. paint draws in this order and widgetAt prefers later ones, so
     * later widgets are on top.
     */
    private Vector widgets = new Vector();
    /**
     * pressed keeps the press target until release, even if the pointer leaves it. under is the
     * widget last told the pointer entered.
     */
    private Widget pressed = null, under = null;
    /** The mouse event being handled. */
    MouseEvent event;

    void addWidget (Widget w) {
        widgets.addElement(w);
    }

    /**
     * Paints through an image, so a refresh does not flicker.
     */
    public void update (Graphics g) {
        // No buffer image is made while the applet has no area.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        Image buffer = createImage(getWidth(), getHeight());
        Graphics b = buffer.getGraphics();
        paint(b);
        b.dispose();
        g.drawImage(buffer, 0, 0, null);
    }

    public void paint (Graphics g) {
        for (Enumeration e = widgets.elements(); e.hasMoreElements(); ) {
            ((Widget) e.nextElement()).paint(g);
        }
    }

    /**
     * Returns the last placed widget under the pointer, the one drawn on top.
     */
    private Widget widgetAt (MouseEvent e) {
        Widget found = null;
        Size p = new Size(e.getX(), e.getY());
        for (Enumeration en = widgets.elements(); en.hasMoreElements(); ) {
            Widget w = (Widget) en.nextElement();
            // There is no break, so a later widget overrides an earlier one at the same pixel.
            if (w.contains(p)) found = w;
        }
        return(found);
    }

    private Size local (Widget w, MouseEvent e) {
        // Converts to the widget's own pixels by subtracting its position in the applet.
        return(new Size(e.getX() - w.left, e.getY() - w.top));
    }

    /**
     * Tells the widgets that the pointer left one and entered the other.
     */
    private void cross (MouseEvent e, Widget w) {
        // Staying over the same widget sends no exit or enter.
        if (w == under) return;
        if (under != null) under.mouseExited(local(under, e));
        under = w;
        if (w != null) w.mouseEntered(local(w, e));
    }

    public void mousePressed (MouseEvent e) {
        event = e;
        // A press outside every widget leaves pressed null, so the following drags and release go
        // nowhere.
        pressed = widgetAt(e);
        if (pressed != null) pressed.mousePressed(local(pressed, e));
    }

    public void mouseReleased (MouseEvent e) {
        event = e;
        // Goes to the pressed widget even when the pointer is now over another.
        if (pressed != null) pressed.mouseReleased(local(pressed, e));
        pressed = null;
    }

    public void mouseDragged (MouseEvent e) {
        event = e;
        // Hover is updated during drags too, but the drag itself goes only to the pressed widget.
        cross(e, widgetAt(e));
        if (pressed != null) pressed.mouseDragged(local(pressed, e));
    }

    public void mouseMoved (MouseEvent e) {
        event = e;
        cross(e, widgetAt(e));
        if (under != null) under.mouseMoved(local(under, e));
    }

    public void mouseEntered (MouseEvent e) {
        event = e;
        cross(e, widgetAt(e));
    }

    public void mouseExited (MouseEvent e) {
        event = e;
        // Leaving the applet counts as leaving the hovered widget.
        cross(e, null);
    }

    public void mouseClicked (MouseEvent e) {
    }

    public MApplet () {
        // Widgets are not AWT components, so there is no layout. The fixed font is what paint and
        // text measuring use.
        setLayout(null);
        setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        addMouseListener(this);
        addMouseMotionListener(this);
    }

}
