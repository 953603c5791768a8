/*
 * Declares one call that takes a Rect, a Color2 array and two Point2 values; ColumnRenderer
 * accepts an instance of it.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface SegmentRenderer
{
	void paintSegments(Rect destination, Color2[] writer, Point2 gradient, Point2 meta);
}
