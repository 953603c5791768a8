package com.aspose.nodejs.barcode.internal.metafile;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Kinds of image held by an EMF+ image object.
 */
public final class ImageDataType extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(ImageDataType.class, Integer.class)
		{
			{
				addValue("Unknown", 0L);
				addValue("Bitmap", 1L);
				addValue("Metafile", 2L);
			}
		});
	}

	private ImageDataType()
	{
	}
}
