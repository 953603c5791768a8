/*
 * Declares two calls that each take a Rect, a byte array and two Point2 values; the second also
 * takes a GraphicsState.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.GraphicsState;

public interface BufferRenderer
{
	void writeTo(Rect dirty, byte[] writer, Point2 palette, Point2 meta);

	void writeWithStyle(Rect dirty, byte[] writer, Point2 palette, Point2 meta, GraphicsState style);
}
