/*
 * Registers with EnumBase the field type codes 1 to 13 that a directory entry stores in its type
 * word.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Field types of TIFF directory entries.
 */
public final class TiffFieldTypes extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffFieldTypes.class, Integer.class)
		{
			{
				addValue("Byte", 1L);
				addValue("Ascii", 2L);
				addValue("Short", 3L);
				addValue("Long", 4L);
				// A Rational is two unsigned 32-bit values, numerator then denominator, so 8 bytes
				// per counted item.
				addValue("Rational", 5L);
				addValue("SByte", 6L);
				addValue("Undefined", 7L);
				addValue("SShort", 8L);
				addValue("SLong", 9L);
				addValue("SRational", 10L);
				addValue("Float", 11L);
				addValue("Double", 12L);
				addValue("Ifd", 13L);
			}
		});
	}

	private TiffFieldTypes()
	{
	}
}
