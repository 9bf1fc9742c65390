package matti.gui;

/**
 * The toolkit's colours.
 */
public class Color extends java.awt.Color {

    /** Plot backgrounds and info text. */
    public static final Color PLAIN = new Color(255, 255, 255);
    /** Grid lines and slider backgrounds. */
    public static final Color MUTED = new Color(210, 210, 210);
    /** Axes, highlight circles and hover marks. */
    public static final Color STROKE = new Color(60, 60, 60);
    /** Outlines, markers and text. */
    public static final Color FOREGROUND = new Color(0, 0, 0);

    /**
     * Extends java.awt.Color, so these pass straight to Painter.setColor. Further colours can be
     * made with this constructor.
     */
    public Color (int r, int g, int b) {
        super(r, g, b);
    }

}
