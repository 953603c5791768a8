/*
 * Integer codes for GIF and TIFF compression variants, registered with `EnumBase` so each name
 * maps to its value.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class ImageCompressionType extends EnumBase
{
	private ImageCompressionType()
	{
	}

	static
	{
		// Registration runs once when the class loads; values 0 to 3 are paired with their display
		// names.
		EnumBase.register(new SimpleEnumInfo(ImageCompressionType.class, Integer.class)
		{{
			addValue("Gif", GIF);
			addValue("GifLinear", GIF_LINEAR);
			addValue("Tiff", TIFF);
			addValue("GifLossy", GIF_LOSSY);
		}});
	}

	/**
	 GIF compression.
	 */
	public static final int GIF = 0;

	/**
	 Linear GIF compression.
	 */
	public static final int GIF_LINEAR = 1;

	/**
	 TIFF compression.
	 */
	public static final int TIFF = 2;

	/**
	 Lossy GIF compression.
	 */
	public static final int GIF_LOSSY = 3;
}
