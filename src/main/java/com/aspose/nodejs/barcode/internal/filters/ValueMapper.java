package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * A walk over points that also tells the position of a point within it.
 */
public interface ValueMapper extends ElementIterator
{
	int indexOf(Point2 point);
}
