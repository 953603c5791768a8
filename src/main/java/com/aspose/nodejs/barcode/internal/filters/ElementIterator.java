package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

import java.util.Iterator;

/**
 * Walks the points of a line or region one at a time; reset starts the walk again.
 */
public interface ElementIterator extends Iterator<Object>
{
	Point2 current();

	void reset();
}
