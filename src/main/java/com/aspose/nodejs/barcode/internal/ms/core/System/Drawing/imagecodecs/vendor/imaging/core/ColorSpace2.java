/*
 * Integer color-space codes whose names are registered with EnumBase; the private constructor
 * leaves only the constants to use.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ColorSpace2 extends EnumBase
{
	public static final int GRAYSCALE = 0;
	public static final int BGR = 1;
	public static final int RGB = 2;
	public static final int YCBCR = 3;
	public static final int CMYK = 4;
	public static final int YCCK = 5;
	static
	{
		EnumBase.register(new SimpleEnumInfo(ColorSpace2.class, Integer.class) { { addValue("Grayscale", 0L); addValue("BGR", 1L); addValue("RGB", 2L); addValue("YCbCr", 3L); addValue("CMYK", 4L); addValue("YCCK", 5L); } });
	}

	private ColorSpace2()
	{}
}
