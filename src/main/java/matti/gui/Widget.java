package matti.gui;

import java.awt.Cursor;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import matti.geom.Rect;
import matti.geom.Size;

/**
 * A lightweight rectangular area of an MApplet that draws its
 * layers and takes mouse calls in its own pixels.
 */
public class Widget {

    MApplet app;
    private Widget parent = null;
    /** The widget's position in the applet's pixels. */
    int left, top;
    protected int width, height;
    private Vector children = new Vector();
    private Color background = Color.PLAIN;
    /**
     * null draws a frame, and only Decoration.FLAT leaves it out.
     */
    private Decoration decoration = null;

    /**
     * Places the widget at (x, y) inside its parent, or the applet,
     * gives it its size and sets it up.
     */
    public void place (int x, int y, int w, int h) {
        // Reads the parent's position at this moment. The parent must be placed first, and moving
        // it later does not move this widget.
        left = (parent == null ? 0 : parent.left) + x;
        top = (parent == null ? 0 : parent.top) + y;
        width = w;
        height = h;
        // Runs after the size is set, so setup can use width and height.
        setupComponent();
    }

    /**
     * Override to create what needs the widget's size; called once,
     * when the widget is placed.
     */
    protected void setupComponent () {
    }

    /**
     * Draws the children in order.
     */
    protected void draw (Painter g) {
        for (Enumeration e = children.elements(); e.hasMoreElements(); ) {
            ((Layer) e.nextElement()).draw(g);
        }
    }

    void paint (Graphics g) {
        // The copy is clipped to the widget's area with its origin at the corner, so layers draw
        // in widget pixels.
        Graphics c = g.create(left, top, width, height);
        // Uses the applet's font, which textWidth and lineHeight also measure.
        c.setFont(app.getFont());
        Painter p = new Painter(c, this);
        Rect area = new Rect(0, 0, width, height);
        // The background goes first so the frame and layers draw over it.
        p.setColor(background);
        p.fillRect(area);
        if (decoration != Decoration.FLAT) p.drawFrame(area, false);
        draw(p);
        c.dispose();
    }

    boolean contains (Size p) {
        // Compares in applet pixels, the same as the pointer positions MApplet passes.
        return(new Rect(left, top, width, height).contains(p));
    }

    public void addChild (Layer c) {
        children.addElement(c);
    }

    public void removeChild (Layer c) {
        children.removeElement(c);
    }

    public void removeAllChildren () {
        children.removeAllElements();
    }

    /**
     * Moves a child to the front of the drawing order, beneath the others.
     */
    public void sendToBack (Layer c) {
        // A layer that was not a child is added at the back too.
        removeChild(c);
        children.insertElementAt(c, 0);
    }

    public void refresh () {
        // Repaints the whole applet, not only this widget's area.
        app.repaint();
    }

    public void setBackgroundColor (Color c) {
        background = c;
    }

    public void setDecoration (Decoration d) {
        decoration = d;
    }

    protected void showHandCursor () {
        app.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    protected void showDefaultCursor () {
        app.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Tells whether the press being handled is a double-click.
     */
    protected boolean isDoubleClick () {
        // Only meaningful during a mouse call. app.event is the last event the applet received.
        return(app.event.getClickCount() >= 2);
    }

    /**
     * Tells whether Shift or Ctrl is held in the event being handled.
     */
    protected boolean isModifierDown () {
        return(app.event.isShiftDown() || app.event.isControlDown());
    }

    protected int textWidth (String s) {
        // Measured with the applet's font, the one paint sets, so widths match the drawn text.
        return(app.getFontMetrics(app.getFont()).stringWidth(s));
    }

    protected int lineHeight () {
        return(app.getFontMetrics(app.getFont()).getHeight());
    }

    protected int displayWidth () {
        return(width);
    }

    protected int displayHeight () {
        return(height);
    }

    public void mousePressed (Size p) {
    }

    public void mouseReleased (Size p) {
    }

    public void mouseMoved (Size p) {
    }

    public void mouseDragged (Size p) {
    }

    public void mouseEntered (Size p) {
    }

    public void mouseExited (Size p) {
    }

    public Widget (MApplet app) {
        this.app = app;
        // Registering here makes construction order the applet's paint and hit order.
        app.addWidget(this);
    }

    /**
     * A widget placed inside the parent.
     */
    public Widget (Widget parent) {
        // Shares the parent's applet list. Constructed after its parent, it draws on top of it.
        this(parent.app);
        this.parent = parent;
    }

}
