package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Kinds of pixel data in an EMF+ bitmap: raw pixels or a compressed image file.
 */
public final class BitmapDataType extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(BitmapDataType.class, Integer.class)
		{
			{
				addValue("Pixel", 0L);
				addValue("Compressed", 1L);
			}
		});
	}

	private BitmapDataType()
	{
	}
}
