/*
 * Defines the integer codes for swatch types, 1 for process and 2 for spot, and registers their
 * names with EnumBase. These are the values that setSwatchType in SwatchMetadata stores.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SwatchType extends EnumBase {
    public static final int PROCESS = 1;
    public static final int SPOT = 2;
    private SwatchType() {
    }

    static {
        EnumBase.register(new SimpleEnumInfo(SwatchType.class, java.lang.Integer.class) {
            {
                this.addValue("Process", 1L);
                this.addValue("Spot", 2L);
            }
        });
    }
}
