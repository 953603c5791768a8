/*
 * Integer constants for the three XMP array kinds, unordered 0, ordered 1 and alternative 2,
 * registered with EnumBase under those names.
 */
package com.aspose.nodejs.barcode.internal.xmp;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ArrayKind extends EnumBase
{
	public static final int UNORDERED = 0;
	public static final int ORDERED = 1;
	public static final int ALTERNATIVE = 2;
	
	private ArrayKind()
	{
	}
	
	static
	{
		register(new EnumBase.SimpleEnumInfo(ArrayKind.class, Integer.class)
				{
					{
						addValue("UNORDERED", 0L);
						addValue("ORDERED", 1L);
						addValue("ALTERNATIVE", 2L);
					}
				});
	}
}
