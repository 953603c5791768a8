/*
 * Quantizes a page region's color matrix into a ByteBitmap, wraps it in a BitMatrixSnapshot and
 * caches it, while histogram requests go to the base class. compute receives a region index and an
 * entity kind, and guard.check(true) is called before and after the costly steps.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.bitmap.ColorMatrix;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.math.EnumFormatter;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.quantize.ImageQuantizer;
import com.aspose.nodejs.barcode.internal.snapshots.BitMatrixSnapshot;
import com.aspose.nodejs.barcode.internal.snapshots.BitmapKind;
import com.aspose.nodejs.barcode.internal.snapshots.Snapshot;

class ColorQuantizationFilter extends ImageFilterBase
{
	public ColorQuantizationFilter(PageBitmapReader bitmapFactory, RecognitionContext context, StopCheck stopCheck)
	{
		super(bitmapFactory, context, stopCheck);
	}
	
	@Override
	protected Snapshot compute(int region, int entity)
	{
		// Only region values above getCount() are rejected; a value equal to getCount() passes
		// this check.
		if (getCount() < region)
		{
			throw new com.aspose.barcode.BarCodeException(StringUtil.concatAll(new String[] { "Incorrect region value:", IntFormatter.format(region) }));
		}
		
		guard.check(true);
		Snapshot snapshot = null;
		switch (entity)
		{
		case 0:
		case 1:
			ColorMatrix bitmapRgb32 = this.recognizeRegion(region);
			
			guard.check(true);
			ByteBitmap bitmap = ImageQuantizer.quantize(bitmapRgb32, 5, guard);
			snapshot = new BitMatrixSnapshot(bitmap);
			// Entity 0 and entity 1 are both stored under entity 1, so either request fills the
			// same cache slot.
			putCached(region, 1, snapshot);
			guard.check(true);
			break;
		case 2:
			snapshot = getRegionHistogram(region);
			break;
		default:
			throw new com.aspose.barcode.BarCodeException(StringUtil.concatAll(new String[] { EnumFormatter.toName(BitmapKind.class, entity), " entity is not supported by ColorQuantizationBitmapFilter." }));
		}
		
		return snapshot;
	}
}
