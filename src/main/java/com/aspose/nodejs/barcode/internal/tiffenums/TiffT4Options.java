/*
 * Registers the T4Options flag values with EnumBase when the class is initialized, with Integer as
 * the underlying type; the class has no public constructor.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Flags of the TIFF T4Options tag (292).
 */
public final class TiffT4Options extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffT4Options.class, Integer.class)
		{
			{
				// Each nonzero value is a single bit, so one T4Options value can combine several
				// flags, and 0 means none is set.
				addValue("None", 0L);
				addValue("Encoding2D", 1L);
				addValue("UncompressedMode", 2L);
				addValue("FillBits", 4L);
			}
		});
	}

	private TiffT4Options()
	{
	}
}
