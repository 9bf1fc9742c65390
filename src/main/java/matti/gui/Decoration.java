package matti.gui;

/**
 * How a widget's area is decorated; a widget is framed
 * unless its decoration is FLAT.
 */
public class Decoration {

    /** Drawn without a frame. */
    public static final Decoration FLAT = new Decoration();

    /**
     * The private constructor keeps FLAT the only instance. A widget's null decoration means
     * framed.
     */
    private Decoration() {
    }

}
