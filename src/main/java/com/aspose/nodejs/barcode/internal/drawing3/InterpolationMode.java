/*
 * Defines integer interpolation-mode constants, from Invalid at -1 up to HighQualityBicubic at 7,
 * and registers each under its display name with EnumBase as a simple, non-flag enum.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class InterpolationMode extends EnumBase
{
	public static final int BICUBIC = 4;
	public static final int BILINEAR = 3;
	public static final int DEFAULT = 0;
	public static final int HIGH = 2;
	public static final int HIGH_QUALITY_BICUBIC = 7;
	public static final int HIGH_QUALITY_BILINEAR = 6;
	public static final int INVALID = -1;
	public static final int LOW = 1;
	public static final int NEAREST_NEIGHBOR = 5;

	static
	{
	    // Each name registered here must stay paired with the constant of the same value above;
	    // all nine constants appear.
	    EnumBase.register(new SimpleEnumInfo(InterpolationMode.class, Integer.class) {
		{
		    addValue("Bicubic", 4L);
		    addValue("Bilinear", 3L);
		    addValue("Default", 0L);
		    addValue("High", 2L);
		    addValue("HighQualityBicubic", 7L);
		    addValue("HighQualityBilinear", 6L);
		    addValue("Invalid", -1L);
		    addValue("Low", 1L);
		    addValue("NearestNeighbor", 5L);

		}
	    });
	}
}
