/*
 * Represents one histogram bar as a shape. updateLayout turns its count and value range into a
 * pixel rectangle through the owning panel, and draw paints it only when the count is nonzero,
 * using the panel's selection color while selected.
 */
package matti.chart.histogram;

import matti.geom.Range;
import matti.geom.Size;
import matti.gui.Color;
import matti.gui.Painter;

public class BarItem extends matti.gui.shapes.Shape {
	private HistogramPanel model;
	// Reused point for distance checks
	private Size measurer;
	private Color color;
	private int count = 0;
	private boolean selected = false;

	public void draw(Painter paper) {
		// Empty bins draw nothing, not even an outline.
		if (count != 0) {
			paper.setColor(selected ? model.binColor : color);
			paper.fill(this);
			paper.setColor(Color.FOREGROUND);
			paper.draw(this);
			paper.draw(grow(-1, -1));
		}
	}

	/**
	 * Writes the bar's bottom-left corner into position and returns lowValue as the value to label
	 * there.
	 */
	double placeLabel(Size position) {
		position.setLocation(x, y + height);
		return lowValue;
	}

	double lowValue = 0.0D;
	double highValue = 0.0D;

	public Range getPosition() {
		return new Range(lowValue, highValue);
	}

	void updateLayout() {
		height = model.barHeight(count);
		// Subtracting from plotBottom makes bars grow upward from a shared baseline.
		y = model.plotBottom - height;
		x = model.xForValue(lowValue);
		// Width spans the two range ends after both are mapped through model.xForValue.
		width = model.xForValue(highValue) - x;
	}

	public int getCount() {
		return count;
	}

	public double getPercent() {
		return getRatio() * 100.0D;
	}

	public double getRatio() {
		// The cast makes this floating division, so a zero panel total yields NaN or Infinity
		// rather than an exception.
		return (double) count / model.getCount();
	}

	boolean isSelected() {
		return selected;
	}

	void setSelected(boolean b) {
		selected = b;
	}

	void reset() {
		count = 0;
	}

	public void setPosition(double low, double high) {
		lowValue = low;
		highValue = high;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	void setCount(int value) {
		count = value;
	}

	/**
	 * Measures from the bottom-left corner, reusing measurer instead of allocating a point per
	 * check.
	 */
	boolean fitsWithin(Size p, int distance) {
		this.measurer.x = x;
		this.measurer.y = (y + height);
		return this.measurer.distance(p) < distance;
	}

	public BarItem(HistogramPanel model) {
		this.model = model;
		measurer = new Size();
		color = model.defaultColor;
	}
}
