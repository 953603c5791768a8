/*
 * Defines nine content alignment constants and registers them with EnumBase under their names, so
 * EnumBase can map a value back to its name. Each value is a single bit, and the bits fall into
 * three groups: the top row uses 1, 2 and 4, the middle row 16, 32 and 64, and the bottom row 256,
 * 512 and 1024. Within each group, left, center and right come in that order.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ContentAlignment extends EnumBase {
	public static final int BOTTOM_CENTER = 512;
	public static final int BOTTOM_LEFT = 256;
	public static final int BOTTOM_RIGHT = 1024;
	public static final int MIDDLE_CENTER = 32;
	public static final int MIDDLE_LEFT = 16;
	public static final int MIDDLE_RIGHT = 64;
	public static final int TOP_CENTER = 2;
	public static final int TOP_LEFT = 1;
	public static final int TOP_RIGHT = 4;

	static {
		register(new EnumBase.SimpleEnumInfo(ContentAlignment.class, Integer.class) {
			{
				addConstant("BottomCenter", ContentAlignment.BOTTOM_CENTER);
				addConstant("BottomLeft", ContentAlignment.BOTTOM_LEFT);
				addConstant("BottomRight", ContentAlignment.BOTTOM_RIGHT);
				addConstant("MiddleCenter", ContentAlignment.MIDDLE_CENTER);
				addConstant("MiddleLeft", ContentAlignment.MIDDLE_LEFT);
				addConstant("MiddleRight", ContentAlignment.MIDDLE_RIGHT);
				addConstant("TopCenter", ContentAlignment.TOP_CENTER);
				addConstant("TopLeft", ContentAlignment.TOP_LEFT);
				addConstant("TopRight", ContentAlignment.TOP_RIGHT);
			}
		});
	}
}
