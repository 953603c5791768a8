/*
 * Adds to Renderer one call that takes a Rect of bounds and a SegmentRenderer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface ColumnRenderer extends Renderer
{
	void drawColumn(Rect bounds, SegmentRenderer writer);
}
