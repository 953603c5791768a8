/*
 * Static helpers that scale values between numeric unit codes at a given resolution and turn point
 * arrays into record arrays and their bounding rectangle. convertUnits goes through a base value.
 * toBaseUnits multiplies by the resolution and divides by a per-code factor, fromBaseUnits
 * reverses that, and codes without a case pass through unchanged.
 */
package com.aspose.nodejs.barcode.internal.attributes;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.ShortPairRecord;
import com.aspose.nodejs.barcode.internal.records.SizeRecord;

/**
 * * Provides methods to convert between different device units (dpi, metric, imperial).
 */
public class UnitConverter
{
	public static int scaleToMillimeters(double mm, double dpi)
	{
		// Example: 96 at dpi 96 gives 96/96×25.4 = 25.4, which rounds to 25.
		return (int)MathHelper.roundToEven(mm / dpi * 25.4);
	}
	
	public static int scaleToCentimeters(double mm, double dpi, double scale)
	{
		// Example: scale 100, dpi 50 and mm 30 give 100/50×30/10 = 6.
		return (int)MathHelper.roundToEven(scale / dpi * mm / 10.0);
	}
	
	public static double convertUnits(double value, double resolution, int sourceMeasureUnitType, int destMeasureUnitType)
	{
		// Equal codes return the input untouched, which skips both the floating-point round trip
		// and any effect of resolution.
		if (sourceMeasureUnitType == destMeasureUnitType)
			return value;
		
		double baseValue = toBaseUnits(value, resolution, sourceMeasureUnitType);
		// Example: 10 in code 6 at resolution 96 becomes 10×96/25.4 ≈ 37.80 as a base value, then
		// 37.80×72/96 ≈ 28.35 in code 3.
		return fromBaseUnits(baseValue, resolution, destMeasureUnitType);
	}
	
	public static double toBaseUnits(double value, double resolution, int measureUnit)
	{
		double dstValue = value;
		// The divisors are 72, 25.4, 1, 300 and 75 for codes 3, 6, 4, 5 and 1. Any other code
		// falls through the switch and returns the value as is.
		switch (measureUnit)
		{
			case 3:
				dstValue = value * resolution / 72.0;
				break;
			case 6:
				dstValue = value * resolution / 25.4;
				break;
			case 4:
				dstValue = value * resolution;
				break;
			case 5:
				dstValue = value * resolution / 300.0;
				break;
			case 1:
				dstValue = value * resolution / 75.0;
				break;
		}
		return dstValue;
	}
	
	public static double fromBaseUnits(double value, double resolution, int measureUnit)
	{
		double dstValue = value;
		// Each case inverts the matching case in toBaseUnits. A resolution of 0 yields an infinite
		// or NaN double here rather than an exception.
		switch (measureUnit)
		{
			case 3:
				dstValue = value * 72.0 / resolution;
				break;
			case 6:
				dstValue = value * 25.4 / resolution;
				break;
			case 4:
				dstValue = value / resolution;
				break;
			case 5:
				dstValue = value * 300.0 / resolution;
				break;
			case 1:
				dstValue = value * 75.0 / resolution;
				break;
		}
		return dstValue;
	}
	
	public static Point2[] wrapAll(PointF[] points)
	{
		Point2[] result = new Point2[points.length];
		for (int i = 0; i < points.length; i++)
		{
			result[i] = Point2.fromPointF(points[i]);
		}
		return result;
	}
	
	public static SizeRecord[] toIntRects(PointF[] points)
	{
		return toIntRectArray(wrapAll(points));
	}
	
	/**
	 * The output has the same length and order as the input. Each Point2 passes through toPoint
	 * before becoming a SizeRecord.
	 */
	public static SizeRecord[] toIntRectArray(Point2[] points)
	{
		SizeRecord[] dest = new SizeRecord[points.length];
		for (int i = 0; i < points.length; i++)
			dest[i] = new SizeRecord(points[i].toPoint());
		return dest;
	}
	
	public static ShortPairRecord[] toDoubleRects(Point2[] points)
	{
		ShortPairRecord[] result = new ShortPairRecord[points.length];
		for (int i = 0; i < points.length; i++)
		{
			result[i] = new ShortPairRecord(points[i].toPoint());
		}
		return result;
	}
	
	/**
	 * Treats width as x and height as y and returns (minx, miny, maxx, maxy); for the records
	 * (3,5) and (1,8) that is (1,5,3,8). An empty array gives a default RectRecord, and a null
	 * array throws.
	 */
	public static RectRecord boundsOfInts(SizeRecord[] rcts)
	{
		if (rcts.length <= 0)
			return new RectRecord();
		
		int miny = rcts[0].height, minx = rcts[0].width;
		int maxy = rcts[0].height, maxx = rcts[0].width;
		
		for (int i = 1; i < rcts.length; i++)
		{
			SizeRecord rct = rcts[i];
			miny = MathHelper.min(miny, rct.height);
			minx = MathHelper.min(minx, rct.width);
			maxy = MathHelper.max(maxy, rct.height);
			maxx = MathHelper.max(maxx, rct.width);
		}
		
		return new RectRecord(minx, miny, maxx, maxy);
	}
	
	public static RectRecord boundsOfDoubles(ShortPairRecord[] rcts)
	{
		if (rcts.length <= 0)
			return new RectRecord();
		
		int miny = rcts[0].height, minx = rcts[0].width;
		int maxy = rcts[0].height, maxx = rcts[0].width;
		
		for (int i = 1; i < rcts.length; i++)
		{
			ShortPairRecord rct = rcts[i];
			miny = MathHelper.min(miny, rct.height);
			minx = MathHelper.min(minx, rct.width);
			maxy = MathHelper.max(maxy, rct.height);
			maxx = MathHelper.max(maxx, rct.width);
		}
		
		return new RectRecord(minx, miny, maxx, maxy);
	}
}
