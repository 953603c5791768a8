/*
 * Plain holder for a widths array, an index and a barcode layout, with no checks. The array is
 * kept as passed, and the fields stay null or 0 until set.
 */
package com.aspose.nodejs.barcode.internal.factory;

import com.aspose.nodejs.barcode.internal.layout.BarcodeLayout;

public class PatternData {
	private int[] widths;
	private int index;
	private BarcodeLayout barcode;

	public int[] getWidths() {
		return this.widths;
	}

	public void setWidths(int[] widths) {
		this.widths = widths;
	}

	public int getIndex() {
		return this.index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public BarcodeLayout getBarcode() {
		return this.barcode;
	}

	public void setBarcode(BarcodeLayout barcode) {
		this.barcode = barcode;
	}
}
