package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.fonts4.IntList;

/**
 * One scan line of a bitmap: its runs for a row, its threshold and its two end points.
 */
public interface RegionSource
{
	IntList getRegion(int row);

	int getSize();

	Point2 getPalette();

	Point2 getPixels();
}
