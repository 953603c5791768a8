/*
 * Holds rendering intent codes and registers their names. IccProfile.readHeader accepts only 0 to
 * 3 and uses these names in its error message.
 */
package com.aspose.nodejs.barcode.internal.icc;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class RenderingIntent extends EnumBase {

	private RenderingIntent() {
		super();
	}

	public static final int PERCEPTUAL = 0;
	public static final int RELATIVE_COLORIMETRIC = 1;
	public static final int SATURATION = 2;
	public static final int ABSOLUTE_COLORIMETRIC = 3;
	/**
	 * It is registered like the other codes, but readHeader rejects it.
	 */
	public static final int UNDEFINED = 1061109567;
	static {
		register(new SimpleEnumInfo(RenderingIntent.class, Integer.class) {
			{
				addValue("Perceptual", 0L);
				addValue("RelativeColorimetric", 1L);
				addValue("Saturation", 2L);
				addValue("AbsoluteColorimetric", 3L);
				addValue("Undefined", 1061109567L);
			}
		});
	}
}
