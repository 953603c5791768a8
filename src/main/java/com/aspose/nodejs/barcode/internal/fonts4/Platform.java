/*
 * Integer constants for three operating-system families, registered with EnumBase, which pairs the
 * values 0, 1 and 2 with the names Windows, Unix and MacOS.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class Platform extends EnumBase {
    public static final int WINDOWS = 0;
    public static final int UNIX = 1;
    public static final int MAC_OS = 2;

    private Platform() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(Platform.class, Integer.class) {
            {
                this.addValue("Windows", Long.valueOf(0l));
                this.addValue("Unix", Long.valueOf(1l));
                this.addValue("MacOS", Long.valueOf(2l));
            }
        });
    }
}
