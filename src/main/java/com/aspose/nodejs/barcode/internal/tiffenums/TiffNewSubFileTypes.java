/*
 * Registers with EnumBase the NewSubfileType flags by name.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Flags of the TIFF NewSubfileType tag (254).
 */
public final class TiffNewSubFileTypes extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffNewSubFileTypes.class, Integer.class)
		{
			{
				// Values are bit flags that can be combined; e.g. 6 marks a page that is also a
				// mask.
				addValue("FileTypeDefault", 0L);
				addValue("FileTypeReducedImage", 1L);
				addValue("FileTypePage", 2L);
				addValue("FileTypeMask", 4L);
			}
		});
	}

	private TiffNewSubFileTypes()
	{
	}
}
