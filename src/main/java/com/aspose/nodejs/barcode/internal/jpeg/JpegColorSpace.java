/*
 * Names the integer color-space codes used by the encoder options and registers them with their
 * display names; ColorConverter.create switches on these same values, so 3 selects the YCCK
 * converter.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class JpegColorSpace extends EnumBase
{
	public static final int GRAYSCALE = 0;
	public static final int YCBCR = 1;
	public static final int CMYK = 2;
	public static final int YCCK = 3;
	public static final int RGB = 4;

	static
	{
		register(new SimpleEnumInfo(JpegColorSpace.class, Integer.class)
		{
			{
				addValue("Grayscale", GRAYSCALE);
				addValue("YCbCr", YCBCR);
				addValue("CMYK", CMYK);
				addValue("Ycck", YCCK);
				addValue("Rgb", RGB);
			}
		});
	}

	private JpegColorSpace()
	{
	}
}
