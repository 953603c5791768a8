/*
 * Three int protection levels, none, sign and encrypt-and-sign, registered with EnumBase as a
 * simple enum. The class cannot be instantiated and serves only its constants.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ProtectionLevel extends EnumBase {
    public static final int NONE = 0;
    public static final int SIGN = 1;
    public static final int ENCRYPT_AND_SIGN = 2;

    private ProtectionLevel() {
    }

    static {

        EnumBase.register(new EnumBase.SimpleEnumInfo(ProtectionLevel.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("Sign", SIGN);
                addValue("EncryptAndSign", ENCRYPT_AND_SIGN);
            }
        });
    }
}
