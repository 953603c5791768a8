/*
 * Integer constants 0 to 4 for directions. Each is registered with EnumBase, paired with a display
 * name, when the class is first initialized. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.nodejs.barcode.internal.pathsolver;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class Orientation extends EnumBase
{
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;
	public static final int ANGLE45 = 2;
	public static final int ANGLE135 = 3;
	public static final int UNKNOWN = 4;

	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(Orientation.class, Integer.class)
		{
			{
				addValue("Horizontal", Orientation.HORIZONTAL);
				addValue("Vertical", Orientation.VERTICAL);
				addValue("Angle45", Orientation.ANGLE45);
				addValue("Angle135", Orientation.ANGLE135);
				addValue("Unknown", Orientation.UNKNOWN);
			}
		});
	}

	private Orientation()
	{
	}
}
