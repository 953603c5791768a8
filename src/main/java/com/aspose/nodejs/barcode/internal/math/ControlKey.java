/*
 * Defines two long constants, ControlC = 0 and ControlBreak = 1, and registers their names with
 * the enum registry when the class loads.
 */
package com.aspose.nodejs.barcode.internal.math;

public final class ControlKey extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
		
	public static final long controlC = 0;
		
	public static final long controlBreak = 1;
	
	static
	{
		register(new FlagEnumInfo(ControlKey.class, Long.class)
		{
			{
				addValue(("ControlC"), ControlKey.controlC);
				addValue(("ControlBreak"), ControlKey.controlBreak);
			}
		});
	}
}
