/*
 * Contract for a paged image source that is decoded by page index and filter variant.
 * VariantDecoder calls only getPageCount and decodeVariant, always passing 0 and false as the last
 * two arguments.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.filters.FilterType;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

public interface PageSource
{
	int getPageCount();
	Size getBitmapSize();
	
	Snapshot decodeVariant(int pageIndex, FilterType variant, int param, boolean flag);
	ByteBitmap scanVariant(int pageIndex, FilterType variant, boolean flag);
	int[] countRuns(int pageIndex, FilterType variant, boolean flag);
	ColorMatrix sampleRow(int pageIndex, FilterType variant, boolean flag);
	PageInfo getPageInfo(int pageIndex);
	int getRegionCount();
}
