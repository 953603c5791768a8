/*
 * Three integer modes registered with EnumBase by name; the numbers passed to addValue must stay
 * equal to the constants above them.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class GrayMode extends EnumBase
{
	public static final int DEFAULT = 0;
	public static final int SKIP_GRAYS = 1;
	public static final int ALT_GRAYS = 2;

	static
	{
		register(new SimpleEnumInfo(GrayMode.class, Integer.class)
		{
			{
				addValue("Default", 0L);
				addValue("SkipGrays", 1L);
				addValue("AltGrays", 2L);
			}
		});
	}
}
