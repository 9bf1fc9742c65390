package matti.chart.histogram;

import matti.geom.Range;
import matti.geom.Rectangle;
import matti.geom.Point;
import matti.gui.Color;

public class BarItem extends matti.gui.shapes.Shape {
	private Histogram model;
	// Reused point for distance checks
	private Point measurer;
	private Color color;
	private int count = 0;
	private boolean selected = false;

	public void draw(matti.gui.Paper paper) {
		// Empty bars are not drawn at all.
		if (count != 0) {
			paper.setColor(selected ? model.selectedColor : color);
			paper.fill(this);
			paper.setColor(Color.FOREGROUND);
			paper.draw(this);
			// Second outline one pixel inside the first gives the bar a double border.
			paper.draw(grow(-1, -1));
		}
	}

	double placeLabel(Point g) {
		g.setLocation(x, y + height);
		return originX;
	}

	double originX = 0.0D;
	double originY = 0.0D;

	public Range getPosition() {
		return new Range(originX, originY);
	}

	void updateLayout() {
		height = model.barHeight(count);
		// Bar stands on the model baseline and grows upward, so its top y is the baseline minus
		// its height.
		y = model.baseline - height;
		x = model.toX(originX);
		// Width spans the two range ends after both are mapped through model.toX.
		width = model.toX(originY) - x;
	}

	public int getCount() {
		return count;
	}

	public double getPercent() {
		return getRatio() * 100.0D;
	}

	public double getRatio() {
		// Divides by the model total; a zero total gives NaN or infinity.
		return (double) count / model.getTotal();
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

	public void setPosition(double x, double y) {
		originX = x;
		originY = y;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	void setCount(int value) {
		count = value;
	}

	boolean fitsWithin(Point measurer, int width) {
		// Measures from the bar's bottom-left corner, reusing one point instead of allocating per
		// check.
		this.measurer.x = x;
		this.measurer.y = (y + height);
		return this.measurer.distance(measurer) < width;
	}

	public BarItem(Histogram model) {
		this.model = model;
		measurer = new Point();
		color = model.barColor;
	}
}
