/*
 * Adds to Initializer long width and height measures of a dirty Rect, and a long length.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface MeasurableWriter extends Initializer
{
	long measureWidth(Rect dirty);

	long measureHeight(Rect dirty);

	long getLength();
}
