/*
 * Declares integer constants for the known format versions plus Unknown, and registers each name
 * with its numeric value in EnumBase when the class loads, so the values can be handled as a named
 * enumeration.
 */
package com.aspose.nodejs.barcode.internal.container;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class FormatVersion extends com.aspose.nodejs.barcode.internal.math.EnumBase {
	public static final int Unknown = 0;
	public static final int Version10 = 1;
	public static final int Version21 = 2;
	public static final int Version22 = 3;

	/**
	 * Private so that only the static constants are used and no instances exist.
	 */
	private FormatVersion() {
	}

	static {
		EnumBase.register(new EnumBase.SimpleEnumInfo(FormatVersion.class, Integer.class) {
			{
				this.addValue("Unknown", 0L);
				this.addValue("Version10", 1L);
				this.addValue("Version21", 2L);
				this.addValue("Version22", 3L);
			}
		});
	}
}
