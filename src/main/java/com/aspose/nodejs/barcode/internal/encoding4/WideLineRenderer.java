/*
 * Extends LineRenderer with a variant that takes a long array where paint takes an int array.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface WideLineRenderer extends LineRenderer
{
	void paintLong(Rect destination, long[] writer, Point2 palette, Point2 meta);
}
