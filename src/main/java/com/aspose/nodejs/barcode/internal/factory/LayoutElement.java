/*
 * Holds an int value, an optional int array kept as passed, and a parent element. getMaxValue
 * takes the larger of this value and the parent's value, using 0 when there is no parent: value 5
 * with parent 8 gives 8, and value -3 with no parent gives 0.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class LayoutElement {
	private LayoutElement parent;
	private int value;
	private int[] values;

	public LayoutElement() {
	}

	public LayoutElement(int value) {
		this.setValue(value);
	}

	public LayoutElement getParent() {
		return this.parent;
	}

	public void setParent(LayoutElement parent) {
		this.parent = parent;
	}

	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int[] getValues() {
		return this.values;
	}

	public void setValues(int[] value) {
		this.values = value;
	}

	public int getMaxValue() {
		return MathHelper.max(this.getValue(), (this.getParent() != null ? this.getParent().getValue() : 0));
	}
}
