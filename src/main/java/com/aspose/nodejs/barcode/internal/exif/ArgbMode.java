/*
 * Integer constants paired with a static registration that maps each display name to the same
 * number, so both must change together.
 */
package com.aspose.nodejs.barcode.internal.exif;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ArgbMode extends EnumBase
{
	public static final int ARGB32_MODE = 0;
	public static final int ARGB64_MODE = 1;

	static
	{
		register(new SimpleEnumInfo(ArgbMode.class, Integer.class)
		{
			{
				addValue("Argb32Mode", 0L);
				addValue("Argb64Mode", 1L);
			}
		});
	}
}
