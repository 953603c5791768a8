/*
 * Integer constants for the encoder's run states, registered with EnumBase so each value has a
 * name.
 */
package com.aspose.nodejs.barcode.internal.lzw;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

final class RleOpcode extends EnumBase {
    public static final int UNKNOWN = 0;
    public static final int LITERAL = 1;
    public static final int REPLICATE = 2;

    static {
        // Registers each constant with its display name, keyed by Integer values.
        register(new SimpleEnumInfo(RleOpcode.class, Integer.class) {
            {
                addValue("Unknown", UNKNOWN);
                addValue("Literal", LITERAL);
                addValue("Replicate", REPLICATE);
            }
        });
    }

    // non-instantiable
    private RleOpcode() {
    }
}
