/*
 * Declares int codes for graphics measurement units and registers each with EnumBase under its
 * name when the class first initializes.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class GraphicsUnit2 extends EnumBase {

	public static final int DISPLAY = 0x1;
	public static final int DOCUMENT = 0x5;
	/**
	 * The codes are not contiguous: they run from 0 to 6 and then jump to 0x20 for EM, so they
	 * cannot serve as indexes into a dense array.
	 */
	public static final int EM = 0x20;
	public static final int INCH = 0x4;
	public static final int MILLIMETER = 0x6;
	public static final int PIXEL = 0x2;
	public static final int POINT = 0x3;
	public static final int WORLD = 0x0;
	static {
		EnumBase.register(new SimpleEnumInfo(GraphicsUnit2.class, Integer.class) {
			{
				addValue("Display", DISPLAY);
				addValue("Document", DOCUMENT);
				addValue("Em", EM);
				addValue("Inch", INCH);
				addValue("Millimeter", MILLIMETER);
				addValue("Pixel", PIXEL);
				addValue("Point", POINT);
				addValue("World", WORLD);
			}
		});
	}
}
