/*
 * Integer constants for a yes, no or default choice, registered with EnumBase under display names.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents a yes, no or default state.
 */
public final class Tristate extends EnumBase {
    /**
     * No.
     */
    public static final int no = 0;
    /**
     * Yes.
     */
    public static final int yes = 1;
    /**
     * Default.
     */
    public static final int defaultOption = 2;

    static {
        // Registered as No 0, Yes 1 and Default 2, each widened to long once at class
        // initialisation.
        register(new EnumBase.SimpleEnumInfo(Tristate.class, Integer.class) {
            {
                addValue("No", (long) no);
                addValue("Yes", (long) yes);
                addValue("Default", (long) defaultOption);
            }
        });
    }
}
