package com.aspose.nodejs.barcode.internal.snapshots;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Supported bitmap format kinds
 */
public final class BitmapKind extends EnumBase
{
	/**
	 * No instances; the kinds are used only as int constants.
	 */
	private BitmapKind()
	{
	}

	/**
	 * Extracted values selected by filters
	 */
	public static final int filterSpecific = 0;

	/**
	 * One byte per pixel grayscale bitmap
	 */
	public static final int byteBitmap = 1;

	/**
	 * Decomposition values in histogram buckets
	 */
	public static final int histogram = 2;

	/**
	 * Color bitmap, rgb values as integer
	 */
	public static final int argbBitmap = 3;

	/**
	 * Ties each constant to its registered name; a new kind needs both a constant above and a
	 * matching addValue entry.
	 */
	static
	{
		EnumBase.register(new SimpleEnumInfo(BitmapKind.class, Integer.class)
		{
			{
				addValue("FilterSpecific", filterSpecific);
				addValue("ByteBitmap", byteBitmap);
				addValue("Histogram", histogram);
				addValue("ARGBBitmap", argbBitmap);
			}
		});
	}
}
