/*
 * Defines smoothing mode codes 0 to 2 as int constants and, in a static block, registers the same
 * values by name with EnumBase, so the names and numbers must stay in step.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Smoothing mode values, registered by name with the enum registry.
 */
public final class SmoothingMode extends EnumBase {
    static {
        EnumBase.register(new SimpleEnumInfo(SmoothingMode.class, Integer.class) {
            {
                this.addValue("NotThin", 0L);
                this.addValue("Thin", 1L);
                this.addValue("ThinAntiAlias", 2L);
            }
        });
    }

    public static final int notThin = 0;
    public static final int thin = 1;
    public static final int thinAntiAlias = 2;
}
