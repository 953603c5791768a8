/*
 * Bit-flag constants for token access rights, registered with EnumBase under display names when
 * the class loads. The nine single-bit rights from 1 through 256 combine by bitwise OR, while
 * READ, WRITE and ALL_ACCESS are precomputed masks and MAXIMUM_ALLOWED is a lone high bit outside
 * all of them.
 */
package com.aspose.nodejs.barcode.internal.security2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class TokenAccessRights extends EnumBase {
    public static final int ASSIGN_PRIMARY = 1;
    public static final int DUPLICATE = 2;
    public static final int IMPERSONATE = 4;
    public static final int QUERY = 8;
    public static final int QUERY_SOURCE = 16;
    public static final int ADJUST_PRIVILEGES = 32;
    public static final int ADJUST_GROUPS = 64;
    public static final int ADJUST_DEFAULT = 128;
    public static final int ADJUST_SESSION_ID = 256;
    /**
     * 131080 = 131072 + 8, so READ is QUERY plus a higher bit and a mask holding only QUERY does
     * not satisfy it.
     */
    public static final int READ = 131080;
    /**
     * 131296 = 131072 + 32 + 64 + 128, the same higher bit plus ADJUST_PRIVILEGES, ADJUST_GROUPS
     * and ADJUST_DEFAULT.
     */
    public static final int WRITE = 131296;
    /**
     * 983551 = 983040 + 511, covering all nine single-bit rights (1 + 2 + ... + 256 = 511) and the
     * higher bit used by READ and WRITE.
     */
    public static final int ALL_ACCESS = 983551;
    public static final int MAXIMUM_ALLOWED = 0x2000000;

    private TokenAccessRights() {
    }

    static {
        register(new SimpleEnumInfo(TokenAccessRights.class, Integer.class) {
            {
                addValue("AssignPrimary", TokenAccessRights.ASSIGN_PRIMARY);
                addValue("Duplicate", TokenAccessRights.DUPLICATE);
                addValue("Impersonate", TokenAccessRights.IMPERSONATE);
                addValue("Query", TokenAccessRights.QUERY);
                addValue("QuerySource", TokenAccessRights.QUERY_SOURCE);
                addValue("AdjustPrivileges", TokenAccessRights.ADJUST_PRIVILEGES);
                addValue("AdjustGroups", TokenAccessRights.ADJUST_GROUPS);
                addValue("AdjustDefault", TokenAccessRights.ADJUST_DEFAULT);
                addValue("AdjustSessionId", TokenAccessRights.ADJUST_SESSION_ID);
                addValue("Read", TokenAccessRights.READ);
                addValue("Write", TokenAccessRights.WRITE);
                addValue("AllAccess", TokenAccessRights.ALL_ACCESS);
                addValue("MaximumAllowed", TokenAccessRights.MAXIMUM_ALLOWED);
            }
        });
    }
}
