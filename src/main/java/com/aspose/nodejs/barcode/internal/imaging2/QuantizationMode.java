/*
 * Holds integer constants for color-reduction modes and registers them with EnumBase under the
 * names "None" and "Popularity", so names and values can be mapped to each other.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Enumeration of color reduction algorithms.
 */
public final class QuantizationMode extends EnumBase {
    /**
     * The constructor is private because the type only carries static constants.
     */
    private QuantizationMode() {
    }

    /**
     * No quantization.
     */
    public static final int NONE = 0;
    /**
     * Popularity quantizer algorithm.
     */
    public static final int POPULARITY = 1;

    static {
        register(new SimpleEnumInfo(QuantizationMode.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("Popularity", POPULARITY);
            }
        });
    }
}
