/*
 * Integer flag constants for parameter attributes, registered by name with EnumBase as a flag
 * enumeration backed by Integer.
 */
package com.aspose.nodejs.barcode.internal.metadata;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * Attribute flags of a parameter.
 */
@TypeAnnotation
public final class ParameterAttributes2 extends EnumBase
{

	static
	{
		// The names and values registered here must stay equal to the int constants below.
		EnumBase.register(new EnumBase.FlagEnumInfo(ParameterAttributes2.class, Integer.class)
		{
			{
				addValue("None", 0x0000L);
				addValue("SpecialName", 0x0200L);
				// 0xf400 is the union of 0x0400, 0x1000, 0x2000, 0x4000 and 0x8000.
				addValue("ReservedMask", 0xf400L);
				addValue("RTSpecialName", 0x0400L);
				addValue("HasDefault", 0x1000L);
				addValue("Reserved2", 0x2000L);
				addValue("Reserved3", 0x4000L);
				addValue("Reserved4", 0x8000L);
			}
		});
	}

	/**
	 * No instances are made; only the constants and the registration are used.
	 */
	private ParameterAttributes2()
	{
	}

	public static final int NONE = 0x0000;

	public static final int SPECIAL_NAME = 0x0200;

	public static final int RESERVED_MASK = 0xf400;

	public static final int RT_SPECIAL_NAME = 0x0400;

	public static final int HAS_DEFAULT = 0x1000;

	public static final int RESERVED2 = 0x2000;

	public static final int RESERVED3 = 0x4000;

	public static final int RESERVED4 = 0x8000;
}
