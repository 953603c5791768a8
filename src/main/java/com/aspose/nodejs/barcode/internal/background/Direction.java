/*
 * Integer constants for one-way and two-way direction, registered with EnumBase at class
 * initialisation.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class Direction extends EnumBase {
    public static final int oneWay = 0;
    public static final int twoWay = 1;

    static {
        // OneWay is registered as 0 and TwoWay as 1, each widened to long.
        register(new EnumBase.SimpleEnumInfo(Direction.class, Integer.class) {
            {
                addValue("OneWay", (long) oneWay);
                addValue("TwoWay", (long) twoWay);
            }
        });
    }
}
