/*
 * Declares four int line-join codes, 0 through 3, registers a display name for each when the class
 * loads, and offers reverse to map one code to another.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

public final class LineJoin extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    public static final int MITER = 0;

    public static final int BEVEL = 1;

    public static final int ROUND = 2;

    public static final int MITER_CLIPPED = 3;

    static {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(LineJoin.class, Integer.class) {
            {
                addValue("Miter", MITER);
                addValue("Bevel", BEVEL);
                addValue("Round", ROUND);
                addValue("MiterClipped", MITER_CLIPPED);
            }
        });
    }
    
    // Swaps Bevel and Round; every other value maps to Miter.
    public static int reverse(int type) {
    	switch(type) {
    	case BEVEL:
    		return ROUND;
    	case ROUND:
    		return BEVEL;
    	default:
    		// MITER, MITER_CLIPPED and any unknown int land here, so reverse(MITER_CLIPPED) gives
    		// 0 and reversing twice does not restore 3.
    		return MITER;
    	}
    }
}
