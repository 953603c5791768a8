/*
 * Declares one fill call that takes a destination Rect and an int array.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface Painter
{
	void fill(Rect destination, int[] writer);
}
