/*
 * Gives filters a page bitmap reader, and their item count is the source's region count.
 * splitSegments cuts a rectangle into consecutive horizontal bands, and the number of bands
 * depends on both the rectangle's area and its height.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.barcode.barcoderecognition.RecognitionContext;
import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.pipeline.PageBitmapReader;
import com.aspose.nodejs.barcode.internal.pipeline.RegionSpec;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

abstract class BaseSegmentReader extends CachingFilter
{
	protected PageBitmapReader source;

	public BaseSegmentReader(PageBitmapReader source, RecognitionContext runtime, StopCheck guard)
	{
		super(runtime, guard);
		this.source = source;
	}

	@Override
	public int getCount()
	{
		return this.source.getRegionCount();
	}

	// Splits the rectangle into horizontal strips of roughly equal height
	protected static ObjectList<RegionSpec> splitSegments(Rect lineRaw, int divisor)
	{
		ObjectList<RegionSpec> segments = new ObjectList<>();

		// The strip count is area divided by divisor, capped at height/5 and never below 1. For
		// example, width 100, height 50 and divisor 1000 give min(5, 10) = 5 strips with
		// segmentLength 10.
		int segmentCount = MathHelper.max(MathHelper.min(lineRaw.getHeight() * lineRaw.getWidth() / divisor, lineRaw.getHeight() / 5), 1);
		int segmentLength = lineRaw.getHeight() / segmentCount;
		int prevPos = 0;

		for (int i = 0; i < segmentCount; i++)
		{
			int newpos = prevPos + segmentLength;
			// The last strip is stretched to the final row, so the remainder left by the integer
			// division is not lost.
			if (i == (segmentCount - 1))
				newpos = lineRaw.getHeight() - 1;

			if ((lineRaw.getHeight() - 1) < newpos)
				newpos = lineRaw.getHeight() - 1;

			RegionSpec newRange = new RegionSpec();
			// Adjacent strips share their boundary row, because each one spans prevPos..newpos
			// inclusive. With height 50 and 5 strips, the first strip covers rows 0..10 (height
			// 11) and the last covers 40..49 (height 10).
			newRange.region = new Rect(lineRaw.getX(), lineRaw.getY() + prevPos, lineRaw.getWidth(), newpos - prevPos + 1);
			// pageIndex is set to the strip's starting row offset within the rectangle.
			newRange.pageIndex = prevPos;
			segments.addItem(newRange);
			prevPos = newpos;
		}

		return segments;
	}
}
