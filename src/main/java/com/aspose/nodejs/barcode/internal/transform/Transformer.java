/*
 * A common contract for steps that map one ByteBitmap to another, so that binarization strategies
 * can be swapped.
 */
package com.aspose.nodejs.barcode.internal.transform;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;

public interface Transformer {
	ByteBitmap apply(ByteBitmap image);
}
