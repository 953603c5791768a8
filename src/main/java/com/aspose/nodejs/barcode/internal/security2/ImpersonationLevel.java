/*
 * Declares impersonation levels as int constants, from NONE at 0 up to DELEGATION at 4, and
 * registers each name with EnumBase.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ImpersonationLevel extends EnumBase {
    public static final int ANONYMOUS = 1;
    public static final int DELEGATION = 4;
    public static final int IDENTIFICATION = 2;
    public static final int IMPERSONATION = 3;
    public static final int NONE = 0;


    static {
        // The entries are listed by name, not by number. Each literal must match the constant of
        // the same name above.
        register(new EnumBase.SimpleEnumInfo(ImpersonationLevel.class, Integer.class) {
            {
                addValue("Anonymous", 1L);
                addValue("Delegation", 4L);
                addValue("Identification", 2L);
                addValue("Impersonation", 3L);
                addValue("None", 0L);
            }
        });
    }


    private ImpersonationLevel() {
    }
}
