/*
 * Defines the three read outcomes as int constants and registers each name and value with
 * EnumBase. The class cannot be instantiated.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Read status
 *
 */
public final class ReadStatus extends EnumBase {
    /**
     * Success.
     */
    public static final int Success = 0;
    /**
     * No more data.
     */
    public static final int NoMoreData = 1;
    /**
     * Failed.
     */
    public static final int Failed = 2;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ReadStatus.class, Integer.class) {
            {
                // Each registered value must match the int constant of the same name.
                addValue("Success", 0L);
                addValue("NoMoreData", 1L);
                addValue("Failed", 2L);
            }
        });
    }

    /**
     * Prohibit instantiation
     */
    private ReadStatus() {
    }
}
