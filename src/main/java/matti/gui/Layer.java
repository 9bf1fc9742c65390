package matti.gui;

/**
 * A child that a widget draws, in order, in the widget's pixels.
 */
public abstract class Layer {

    /**
     * g draws in the owning widget's pixels, with the origin at its top-left corner.
     */
    public abstract void draw (Painter g);

}
