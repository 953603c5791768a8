/*
 * Integer constants for region kinds, each registered with EnumBase under a name in the static
 * block. The registered numbers must stay equal to the int constants below, and no kind uses value
 * 1.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class RegionKind extends EnumBase
{
	private RegionKind()
	{
	}
	
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(RegionKind.class,Integer.class)
		{
			{
				addValue("Regular",0L);
				addValue("Rotated",2L);
				addValue("Contrast",3L);
				addValue("Incorrect",4L);
				addValue("Irregular",5L);
			}
		});
	}
	
	public static final int regular = 0;
	public static final int rotated = 2;
	public static final int contrast = 3;
	public static final int incorrect = 4;
	public static final int irregular = 5;
}
