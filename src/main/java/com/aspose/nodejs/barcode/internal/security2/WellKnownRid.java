/*
 * Declares the built-in group role ids 544 through 552 as int constants and registers their names
 * with EnumBase. RolePrincipal switches on these constants to choose the group name it checks.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class WellKnownRid extends EnumBase {
    public static final int ADMINISTRATOR = 544;
    public static final int USER = 545;
    public static final int GUEST = 546;
    public static final int POWER_USER = 547;
    public static final int ACCOUNT_OPERATOR = 548;
    public static final int SYSTEM_OPERATOR = 549;
    public static final int PRINT_OPERATOR = 550;
    public static final int BACKUP_OPERATOR = 551;
    public static final int REPLICATOR = 552;


    static {
        // The registry is built from these literals, not from the fields. Each number must
        // therefore equal the constant of the same name.
        register(new EnumBase.SimpleEnumInfo(WellKnownRid.class, Integer.class) {
            {
                addValue("Administrator", 544L);
                addValue("User", 545L);
                addValue("Guest", 546L);
                addValue("PowerUser", 547L);
                addValue("AccountOperator", 548L);
                addValue("SystemOperator", 549L);
                addValue("PrintOperator", 550L);
                addValue("BackupOperator", 551L);
                addValue("Replicator", 552L);
            }
        });
    }


    private WellKnownRid() {
    }
}
