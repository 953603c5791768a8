package com.aspose.barcode.generation;

import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.dp.NonNegativeValidator;
import com.aspose.nodejs.barcode.internal.dp.StringConsumer;

//
//	<summary>Represents base Data Segment for one dimensional barcodes such as 
//	Code128, EAN13 or UPC-A</summary>
//	
final class DataSegment {
	public DataSegment() {
	}

	public String getData() {
		return data;
	}

	/**
	 * The listener fires only when the string really changes under ordinal comparison. Setting the
	 * same text again is silent.
	 */
	public void setData(String value) {
		if (!StringUtil.equalsOrdinal(data, value)) {
			data = value;
			notifyListener("Data");
		}
	}

	// <summary>The space is gap between two sequential segments that is separates
	// data segments from each.</summary>
	public Measurement getSpace() {
		return space;
	}

	/**
	 * Null is ignored. A non-null value gets a non-negative validator that replaces any listener
	 * it already had.
	 */
	public void setSpace(Measurement value) {
		if (value != null) {
			space = value;
			space.setListener(new NonNegativeValidator("Space"));
		}
	}

	private String data;

	private Measurement space;

	/**
	 * With no listener attached, changes go unreported.
	 */
	private void notifyListener(String propertyName) {
		if (listener != null)
			listener.accept(propertyName);
	}

	/**
	 * Replaces any previous listener. Passing null turns notification off.
	 */
	final void setListener(StringConsumer listener) {
		this.listener = listener;
	}

	private StringConsumer listener;
}
