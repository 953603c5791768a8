package com.aspose.nodejs.barcode.internal.offset;

/**
 * Shape for cap codes that add nothing. All three steps do nothing.
 */
public class EmptyBarShape implements BarShape {
	@Override
	public void computePoints() {
	}

	@Override
	public void adjustEnds() {
	}

	@Override
	public void draw() {
	}
}
