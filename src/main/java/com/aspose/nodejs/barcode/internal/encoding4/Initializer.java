/*
 * Declares one call that takes a dirty Rect; MeasurableWriter extends it.
 */
package com.aspose.nodejs.barcode.internal.encoding4;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public interface Initializer
{
	void init(Rect dirty);
}
