package com.aspose.nodejs.barcode.internal.filters;

import java.util.Iterator;

/**
 * Walks the scan lines of a bitmap; close releases the walk.
 */
public interface RegionIterator extends Iterator<Object>, AutoCloseable
{
	RegionSource currentRegion();

	void reset();

	@Override
	void close();
}
