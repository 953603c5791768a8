/*
 * Adds to Renderer one call that takes a Rect of bounds and a LineRenderer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface RowRenderer extends Renderer
{
	void drawRow(Rect bounds, LineRenderer writer);
}
