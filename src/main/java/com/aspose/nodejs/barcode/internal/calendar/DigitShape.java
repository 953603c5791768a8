package com.aspose.nodejs.barcode.internal.calendar;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * <p> Specifies the type of digit substitution.</p>
 */
public final class DigitShape extends EnumBase
{
	/**
	 * Specifies that the shape of a digit depends on the context of the text.
	 */
	public static final int CONTEXT = 0;
	/**
	 * Specifies that the shape of a digit is not affected by the current culture.
	 */
	public static final int NONE = 1;
	/**
	 * Specifies that the shape of a digit depends on the current culture.
	 */
	public static final int NATIVE_NATIONAL = 2;

	/**
	 * Registers each constant's name with EnumBase, so the values 0, 1 and 2 map to "Context",
	 * "None" and "NativeNational".
	 */
	static
	{
		EnumBase.register(new EnumBase.SimpleEnumInfo(DigitShape.class, Integer.class)
		{
			{
				this.addValue("Context", 0L);
				this.addValue("None", 1L);
				this.addValue("NativeNational", 2L);
			}
		});
	}
}
