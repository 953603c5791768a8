/*
 * Defines four int codes for digit substitution modes and registers each with EnumBase under a
 * display name, in a static block that runs when the class first initializes.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class DigitSubstitute extends EnumBase {
	public static final int USER = 0;
	public static final int NONE = 1;
	public static final int NATIONAL = 2;
	public static final int TRADITIONAL = 3;
	static {
		EnumBase.register(new SimpleEnumInfo(DigitSubstitute.class, Integer.class) {
			{
				addValue("User", USER);
				addValue("None", NONE);
				addValue("National", NATIONAL);
				addValue("Traditional", TRADITIONAL);
			}
		});
	}
}
