/*
 * Integer seek-origin constants, Begin 0, Current 1 and End 2, registered with EnumBase under
 * those names; the private constructor blocks instances.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SeekOrigin extends EnumBase {
    public static final int BEGIN = 0;

    public static final int END = 2;

    public static final int CURRENT = 1;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SeekOrigin.class,
                Integer.class) {
            {
                addValue("Begin", 0L);
                addValue("Current", 1L);
                addValue("End", 2L);
            }
        });
    }

    private SeekOrigin() {
    }
}
