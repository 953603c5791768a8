/*
 * Integer constants for how components are interleaved in a scan (none, by line, by sample),
 * registered with EnumBase under matching names and values.
 */
package com.aspose.nodejs.barcode.internal.jpeg4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class InterleaveMode extends EnumBase {
    public static final int None = 0;
    public static final int Line = 1;
    public static final int Sample = 2;


    private InterleaveMode() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(InterleaveMode.class, Integer.class) {
            {
			addValue("None", 0L);
			addValue("Line", 1L);
			addValue("Sample", 2L);
            }
        });
    }
}
