/*
 * Pairs a rectangle with a pixel array for rendering; the rectangle is copied at construction,
 * while the array is kept as given and shared with the caller.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * This class represents pixel buffer for rendering
 */
class PixelBuffer {
	private final Rect bounds = new Rect();
	private final int[] pixels;

	public PixelBuffer(Rect rect, int[] pixBuffer) {
		rect.copyTo(this.bounds);
		this.pixels = pixBuffer;
	}

	public final Rect getBounds() {
		return this.bounds;
	}

	public final int[] getPixels() {
		return this.pixels;
	}
}
