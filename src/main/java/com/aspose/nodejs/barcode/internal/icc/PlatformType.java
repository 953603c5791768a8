/*
 * Holds platform signature constants and registers the same values with names in a static block,
 * so a value can be turned into its name.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class PlatformType extends EnumBase {

	private PlatformType() {
		super();
	}

	public static final long MACINTOSH = 1095782476L;
	public static final long MICROSOFT = 1297303124L;
	public static final long SOLARIS = 1398099543L;
	public static final long SGI = 1397180704L;
	public static final long TALIGENT = 1413959252L;
	public static final long UNKNOWN = 0L;
	static {
		// The values here repeat the constants' literals, so a change to a constant must be made
		// in both places.
		register(new SimpleEnumInfo(PlatformType.class, Long.class) {
			{
				addValue("Macintosh", 1095782476L);
				addValue("Microsoft", 1297303124L);
				addValue("Solaris", 1398099543L);
				addValue("Sgi", 1397180704L);
				addValue("Taligent", 1413959252L);
				addValue("Unknown", 0L);
			}
		});
	}
}
