/*
 * Integer visibility constants registered with EnumBase so each value has a display name.
 */
package com.aspose.nodejs.barcode.internal.background;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * Represents visibility.
 */
public final class Visibility extends EnumBase {
    /**
     * The hidden.
     */
    public static final int hidden = 0;
    /**
     * The visible.
     */
    public static final int visible = 1;
    /**
     * The content.
     */
    public static final int content = 2;

    static {
        // The static block registers Hidden as 0, Visible as 1 and Content as 2, each widened to
        // long, once at class initialisation.
        register(new EnumBase.SimpleEnumInfo(Visibility.class, Integer.class) {
            {
                addValue("Hidden", (long) hidden);
                addValue("Visible", (long) visible);
                addValue("Content", (long) content);
            }
        });
    }
}
