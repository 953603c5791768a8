/*
 * Declares one paint call that takes a Rect, an int array and two Point2 values; RowRenderer
 * accepts an instance of it.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface LineRenderer
{
	void paint(Rect destination, int[] writer, Point2 palette, Point2 meta);
}
