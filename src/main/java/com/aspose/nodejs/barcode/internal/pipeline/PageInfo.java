/*
 * Describes one page region (bitmap size, resolution, region rectangle, page index and count) and
 * moves barcode points found inside it into whole-bitmap coordinates. transform rewrites each
 * point of a result in place, and transformAll does this for every result in a list.
 */
package com.aspose.nodejs.barcode.internal.pipeline;

import com.aspose.nodejs.barcode.internal.results.BarcodeResult;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.SizeF;

import java.util.List;

public class PageInfo
{
	public Size size = new Size();
	public SizeF resolution = new SizeF();
	public Rect region = new Rect();
	public int pageIndex;
	public int pageCount;
	
	public final void transform(BarcodeResult result)
	{
		for (int i = 0; i < result.points.count(); i++)
		{
			result.points.copyPoint(i, transformPoint(result.points.getPoint(i)));
		}
	}
	
	public final void transformAll(List<BarcodeResult> list)
	{
		for (int i = 0; i < list.size(); i++)
		{
			transform(list.get(i));
		}
	}
	
	// Shifts a region-local point into whole-image coordinates
	public final Point2 transformPoint(Point2 point)
	{
		// A region at (40, 10) maps point (5, 7) to (45, 17).
		return new Point2(region.getX() + point.getX(), region.getY() + point.getY());
	}
	
}
