package com.aspose.nodejs.barcode.internal.enums;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The flags word of an EMF+ path record.
 */
public final class ListElement extends EnumBase
{
	/**
	 * Point coordinates are relative to the previous point.
	 */
	public static final short Relative = 0x0800;

	/**
	 * Point types are run-length compressed.
	 */
	public static final short RunLength = 0x1000;

	/**
	 * Point coordinates are 16-bit integers instead of floats.
	 */
	public static final short Compressed = 0x4000;

	static
	{
		EnumBase.register(new EnumBase.FlagEnumInfo(ListElement.class, Short.class)
		{
			{
				addValue("Relative", 0x0800L);
				addValue("RunLength", 0x1000L);
				addValue("Compressed", 0x4000L);
			}
		});
	}
}
