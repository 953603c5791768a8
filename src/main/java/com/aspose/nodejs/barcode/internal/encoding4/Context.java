/*
 * Exposes four getters: getStyle returning a Size, a Rect of bounds, and an int width and height.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;

public interface Context
{
	Size getStyle();

	Rect getBounds();

	int getWidth();

	int getHeight();
}
