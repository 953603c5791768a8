package com.aspose.nodejs.barcode.internal.tiff8;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The TIFF standards that the options are validated against, by image depth.
 */
public final class TiffStandard extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffStandard.class, Integer.class)
		{
			{
				addValue("Baseline", 0L);
				addValue("Extended", 1L);
			}
		});
	}

	private TiffStandard()
	{
	}
}
