/*
 * Registers with EnumBase the eight Orientation codes, each naming where row 0 and column 0 of the
 * stored image lie.
 */
package com.aspose.nodejs.barcode.internal.tiffenums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Values of the TIFF Orientation tag (274).
 */
public final class TiffOrientations extends EnumBase
{
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(TiffOrientations.class, Integer.class)
		{
			{
				// TopLeft (1) puts row 0 at the top and column 0 at the left of the displayed
				// image.
				addValue("TopLeft", 1L);
				addValue("TopRight", 2L);
				addValue("BottomRight", 3L);
				addValue("BottomLeft", 4L);
				addValue("LeftTop", 5L);
				addValue("RightTop", 6L);
				addValue("RightBottom", 7L);
				addValue("LeftBottom", 8L);
			}
		});
	}

	private TiffOrientations()
	{
	}
}
