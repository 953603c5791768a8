/*
 * Integer constants for metadata source modes, registered with the enum base under the names
 * Empty, Xml and Runtime with matching values.
 */
package com.aspose.nodejs.barcode.internal.registry;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public class ModeEnum
	extends EnumBase
{
	public static final int EMPTY = 0;
	public static final int XML = 1;
	public static final int RUNTIME = 2;

	static
	{
		register(new SimpleEnumInfo(ModeEnum.class, Integer.class) {{
			addValue("Empty", 0L);
			addValue("Xml", 1L);
			addValue("Runtime", 2L);
		}});
	}
}
