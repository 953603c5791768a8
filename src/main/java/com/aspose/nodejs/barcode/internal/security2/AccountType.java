/*
 * Declares account kinds as int constants and registers their display names with EnumBase, so each
 * value can be mapped to a name.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class AccountType extends EnumBase {
    public static final int NORMAL = 0;
    public static final int GUEST = 1;
    public static final int SYSTEM = 2;
    public static final int ANONYMOUS = 3;


    static {
        register(new EnumBase.SimpleEnumInfo(AccountType.class, Integer.class) {
            {
                addValue("Normal", 0L);
                addValue("Guest", 1L);
                addValue("System", 2L);
                addValue("Anonymous", 3L);
            }
        });
    }


    /**
     * The class is not meant to be created from outside, because only its constants are used.
     */
    private AccountType() {
    }
}
