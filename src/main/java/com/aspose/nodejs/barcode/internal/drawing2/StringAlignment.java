package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Specifies the alignment of a text string relative to its layout.
 */
public final class StringAlignment extends EnumBase {
    static {
        // The registered values must stay equal to the int constants below.
        register(new SimpleEnumInfo(StringAlignment.class, Integer.class) {
            {
                addValue("Near", 0L);
                addValue("Center", 1L);
                addValue("Far", 2L);
            }
        });
    }

    /**
     * Specifies that the text is aligned near the origin point.
     */
    public static final int Near = 0;

    /**
     * Specifies that the text is aligned at the center point.
     */
    public static final int Center = 1;

    /**
     * Specifies that the text is aligned far from the origin point.
     */
    public static final int Far = 2;
}
