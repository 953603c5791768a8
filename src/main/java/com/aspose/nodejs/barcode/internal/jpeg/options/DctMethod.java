package com.aspose.nodejs.barcode.internal.jpeg.options;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * This enumeration specifies the algorithm used for the DCT steps.
 */
public final class DctMethod extends EnumBase {
    /**
     * Fast method.
     */
    public final static int fast = 0;


    /**
     * Slow method.
     */
    public final static int slow = 1;

    /**
     * Floating point method.
     */
    public final static int floatingPoint = 2;

    static {
        // Registers each value with its name so EnumBase can map between them.
        register(new SimpleEnumInfo(DctMethod.class, Integer.class) {
            {
                addValue("Fast", fast);
                addValue("Slow", slow);
                addValue("Float", floatingPoint);
            }
        });
    }

    /**
     * Holds only constants and is never instantiated.
     */
    private DctMethod() {
    }
}
