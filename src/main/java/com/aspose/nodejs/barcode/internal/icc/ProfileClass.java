/*
 * Holds the profile class signature constants and registers each value under a name when the class
 * loads, which allows name lookups. The private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ProfileClass extends EnumBase {

	private ProfileClass() {
		super();
	}

	public static final long INPUT_CLASS = 1935896178L;
	public static final long DISPLAY_CLASS = 1835955314L;
	public static final long OUTPUT_CLASS = 1886549106L;
	public static final long LINK_CLASS = 1818848875L;
	public static final long ABSTRACT_CLASS = 1633842036L;
	public static final long COLOR_SPACE_CLASS = 1936744803L;
	public static final long NAMED_COLOR_CLASS = 1852662636L;
	static {
		// The seven registered values duplicate the constants above, one per constant, so keep
		// both lists in step when editing.
		register(new SimpleEnumInfo(ProfileClass.class, Long.class) {
			{
				addValue("InputClass", 1935896178L);
				addValue("DisplayClass", 1835955314L);
				addValue("OutputClass", 1886549106L);
				addValue("LinkClass", 1818848875L);
				addValue("AbstractClass", 1633842036L);
				addValue("ColorSpaceClass", 1936744803L);
				addValue("NamedColorClass", 1852662636L);
			}
		});
	}
}
