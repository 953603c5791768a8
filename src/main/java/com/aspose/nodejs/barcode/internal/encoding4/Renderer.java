/*
 * Declares a ready check, a RawDataSettings getter, and a render call that takes a Rect,
 * RawDataSettings and a BufferRenderer.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.imaging2.RawDataSettings;

public interface Renderer
{
	boolean isReady();

	RawDataSettings getFormat();

	void render(Rect destination, RawDataSettings target, BufferRenderer writer);
}
