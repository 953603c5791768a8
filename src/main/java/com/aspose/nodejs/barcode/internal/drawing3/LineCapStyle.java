/*
 * Defines integer line-cap style constants, registers them by name with EnumBase, and reduces any
 * of them to one of three values with mapCapStyle.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class LineCapStyle extends EnumBase
{
	/**
	 * 240 is 0xF0. The anchor values 16 to 20 all have bit 0x10 inside this mask, while the plain
	 * caps 0 to 3 have none of its bits.
	 */
	public static final int ANCHOR_MASK = 240;
	public static final int ARROW_ANCHOR = 20;
	public static final int CUSTOM = 255;
	public static final int DIAMOND_ANCHOR = 19;
	public static final int FLAT = 0;
	public static final int NO_ANCHOR = 16;
	public static final int ROUND = 2;
	public static final int ROUND_ANCHOR = 18;
	public static final int SQUARE = 1;
	public static final int SQUARE_ANCHOR = 17;
	public static final int TRIANGLE = 3;

	static
	{
	    EnumBase.register(new SimpleEnumInfo(LineCapStyle.class, Integer.class) {
		{
		    addValue("AnchorMask", 240L);
		    addValue("ArrowAnchor", 20L);
		    addValue("Custom", 255L);
		    addValue("DiamondAnchor", 19L);
		    addValue("Flat", 0L);
		    addValue("NoAnchor", 16L);
		    addValue("Round", 2L);
		    addValue("RoundAnchor", 18L);
		    addValue("Square", 1L);
		    addValue("SquareAnchor", 17L);
		    addValue("Triangle", 3L);
		}
	   });
	}

	/**
	 * Square and SquareAnchor give 2, and Round and RoundAnchor give 1. Every other value,
	 * including Flat, Triangle, Custom and the other anchors, gives 0; for example, 18 maps to 1.
	 */
	public static int mapCapStyle(int capStyle)
	{
		switch (capStyle) {
		case 1:
		case 17:
			return 2;
		case 2:
		case 18:
			return 1;
		}
		return 0;
	}
}
