/*
 * Integer codes for duplex modes, registered with EnumBase under the names Default, Horizontal,
 * Simplex and Vertical.
 */
package com.aspose.nodejs.barcode.internal.printing;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.EnumBase;

@ApiAnnotation
public final class Duplex extends EnumBase {

	/** Use the printer's default duplex setting. */
	public static final int DEFAULT = -1;

	/** Double-sided, horizontal printing. */
	public static final int HORIZONTAL = 3;

	/** Single-sided printing. */
	public static final int SIMPLEX = 1;

	/** Double-sided, vertical printing. */
	public static final int VERTICAL = 2;

	static {
		// The registered values repeat the int constants above, so a change to one must be made in
		// both.
		EnumBase.register(new EnumBase.SimpleEnumInfo(Duplex.class, Integer.class) {
			{
				addValue("Default", -1L);
				addValue("Horizontal", 3L);
				addValue("Simplex", 1L);
				addValue("Vertical", 2L);
			}
		});
	}
}
