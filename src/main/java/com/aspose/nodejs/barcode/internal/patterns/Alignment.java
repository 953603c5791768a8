package com.aspose.nodejs.barcode.internal.patterns;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The alignment within a row of code words.
 */
public final class Alignment extends com.aspose.nodejs.barcode.internal.math.EnumBase {

    /**
     * Code words are aligned along the left and right side of the row (code words within the row will be justified).
     */
    public static final int SIDE = 0;

    /**
     * Code words are aligned along the center of the row. If necessary, spaces are added to the left and/or right sides of the row.
     */
    public static final int CENTER = 1;

    static {
        // The registered names must pair with SIDE = 0 and CENTER = 1, so that lookups by name and
        // by value agree.
        register(new EnumBase.SimpleEnumInfo(Alignment.class, Integer.class) {
            {
                addValue("Side", 0L);
                addValue("Center", 1L);
            }
        });
    }

    /**
     * The class only holds constants and is never instantiated.
     */
    private Alignment() {}
}
