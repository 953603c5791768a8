/*
 * Three int levels for mutual authentication, none, requested and required, registered with
 * EnumBase as a simple enum under their display names. The private constructor leaves the class as
 * a holder of these constants only.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class MutualAuthMode extends EnumBase {
    public static final int NONE = 0;
    public static final int MUTUAL_AUTH_REQUESTED = 1;
    public static final int MUTUAL_AUTH_REQUIRED = 2;

    private MutualAuthMode() {
    }

    static {

        EnumBase.register(new EnumBase.SimpleEnumInfo(MutualAuthMode.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("MutualAuthRequested", MUTUAL_AUTH_REQUESTED);
                addValue("MutualAuthRequired", MUTUAL_AUTH_REQUIRED);
            }
        });
    }
}
