/*
 * Two integer modes registered with EnumBase by name; the numbers given to addValue must stay
 * equal to the constants above.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class FillMode extends EnumBase
{
	public static final int DEFAULT = 0;
	public static final int BRUSH = 1;

	static
	{
		register(new SimpleEnumInfo(FillMode.class, Integer.class)
		{
			{
				addValue("Default", 0L);
				addValue("Brush", 1L);
			}
		});
	}
}
