/*
 * Holds the integer codes for the two DataBar decoding modes and registers their metadata names,
 * so 0 maps to blClassic and 1 to blBalanced.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * DataBar decoding mode.
 */
public class DataBarMode
        extends EnumBase {

    public static final int CLASSIC = 0;

    public static final int BALANCED = 1;

    private DataBarMode() {
    }

    // ── metadata ──

    static {
        register(new SimpleEnumInfo(DataBarMode.class, Integer.class) {
            {
                addValue("blClassic", 0L);
                addValue("blBalanced", 1L);
            }
        });
    }

}
