/*
 * A Widget subclass that only passes both constructors through.
 */
package matti.gui;

/**
 * The base of charts.
 */
public class ChartPanel extends Widget {

    public ChartPanel (MApplet app) {
        super(app);
    }

    public ChartPanel (Widget parent) {
        super(parent);
    }

}
