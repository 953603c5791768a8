/*
 * Returns new rectangles shifted or resized from a given RectangleF and leaves the input
 * unchanged.
 */
package com.aspose.nodejs.barcode.internal.util;

import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;

public class RectangleUtils {
	/**
	 * Moves the corner and keeps the size: (1, 2, 10, 5) offset by (3, 4) gives (4, 6, 10, 5).
	 */
	public static RectangleF offset(RectangleF rect, float offsetX, float offsetY) {
		return new RectangleF(rect.getX() + offsetX, rect.getY() + offsetY, rect.getWidth(), rect.getHeight());
	}

	/**
	 * Grows only width and height and keeps the corner: (0, 0, 10, 5) inflated by (2, 3) gives (0,
	 * 0, 12, 8).
	 */
	public static RectangleF inflate(RectangleF rect, float offsetX, float offsetY) {
		return new RectangleF(rect.getX(), rect.getY(), rect.getWidth() + offsetX, rect.getHeight() + offsetY);
	}
}
