/*
 * Integer codes for symbol kinds, registered with EnumBase together with a display name for each;
 * the private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.detection3;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SymbolType extends EnumBase {
    public static final int UNKNOWN = 0;
    public static final int ECC200 = 1;
    public static final int ECC0140 = 2;
    public static final int INDUSTRIAL = 3;

    private SymbolType() {
    }

    static {
        register(new EnumBase.SimpleEnumInfo(SymbolType.class, Integer.class) {
            {
                this.addValue("Unknown", 0L);
                this.addValue("Ecc200", 1L);
                this.addValue("Ecc0140", 2L);
                this.addValue("Industrial", 3L);
            }
        });
    }
}
