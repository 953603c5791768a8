/*
 * Registers the three TIFF ResolutionUnit values with EnumBase in a static initializer that runs
 * once at class initialization, with Integer as the underlying type.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF ResolutionUnit tag (296).
 */
public final class TiffResolutionUnits extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffResolutionUnits.class, Integer.class)
		{
			{
				addValue("None", 1L);
				addValue("Inch", 2L);
				addValue("Centimeter", 3L);
			}
		});
	}

	private TiffResolutionUnits()
	{
	}
}
