/*
 * Registers the three values of the TIFF Threshholding tag with EnumBase in a static initializer
 * that runs once at class initialization.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF Threshholding tag (263).
 */
public final class TiffThresholds extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffThresholds.class, Integer.class)
		{
			{
				addValue("NoDithering", 1L);
				addValue("HalfTone", 2L);
				addValue("ErrorDiffuse", 3L);
			}
		});
	}

	private TiffThresholds()
	{
	}
}
