/*
 * Holds an ITF14 border's thickness and type; setBar ignores null and keeps the previous bar, and
 * it attaches a BorderThickness non-negative validator.
 */
package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.dp.NonNegativeValidator;

final class ITF14Border {
	private Measurement bar;

	public ITF14Border() {
	}

	public Measurement getBar() {
		return bar;
	}

	public void setBar(Measurement bar) {
		if (bar != null) {
			this.bar = bar;
			this.bar.setListener(new NonNegativeValidator("BorderThickness"));
		}
	}

	private ITF14BorderType borderType;

	public ITF14BorderType getBorderType() {
		return this.borderType;
	}

	public void setBorderType(ITF14BorderType value) {
		this.borderType = value;
	}

	public void setBorderTypeByIndex(int index){
		// An index outside the enum's values throws ArrayIndexOutOfBoundsException.
		this.borderType = ITF14BorderType.values()[index];
	}

}
