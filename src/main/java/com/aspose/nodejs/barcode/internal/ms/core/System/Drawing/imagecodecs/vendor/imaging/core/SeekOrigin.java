/*
 * Integer codes for the reference point of a stream seek (start, current position or end),
 * registered with EnumBase so each code has a display name.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SeekOrigin extends EnumBase {
    public static final int begin = 0;
    public static final int current = 1;
    public static final int end = 2;

    private SeekOrigin() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SeekOrigin.class, Integer.class) {
            {
                addValue("Begin", 0L);
                addValue("Current", 1L);
                addValue("End", 2L);
            }
        });
    }
}
