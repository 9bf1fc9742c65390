/*
 * Wraps a double for ascending ordering; isBefore casts, so both operands must be SortableValue.
 */
package matti.chart.histogram;

import matti.sort.Orderable;

public class SortableValue implements Orderable {
	private double value;

	public double getValue() {
		return value;
	}

	public boolean isBefore(Orderable value) {
		return this.value < ((SortableValue) value).value;
	}

	public SortableValue(double value) {
		this.value = value;
	}
}
