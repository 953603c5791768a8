/*
 * Defines integer constants for none, show and hide, and registers them with EnumBase under their
 * display names. The private constructor prevents instances.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class Visibility extends EnumBase {
    public static final int NONE = 0;
    public static final int SHOW = 1;
    public static final int HIDE = 2;

    private Visibility() {
    }

    static {
        // The registered values repeat the constants above, so a change to one must be made to the
        // other.
        EnumBase.register(new SimpleEnumInfo(Visibility.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Show", 1L);
                addValue("Hide", 2L);
            }
        });
    }
}
