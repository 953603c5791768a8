/*
 * Integer constants that label a profile point as regular, a minimum, a maximum or unknown; the
 * static block registers the same names and numbers with EnumBase when the class loads.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ExtremumKind extends EnumBase {
    public static final int Regular = 0;
    public static final int Minimum = 1;
    public static final int Maximum = 2;
    public static final int Unknown = 3;

    /**
     * The private constructor means the class is only ever a holder for these constants.
     */
    private ExtremumKind() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ExtremumKind.class, Integer.class) {
            {
                addValue("Regular", 0L);
                addValue("Minimum", 1L);
                addValue("Maximum", 2L);
                addValue("Unknown", 3L);
            }
        });
    }
}
