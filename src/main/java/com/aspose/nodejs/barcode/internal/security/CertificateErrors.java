/*
 * Certificate problems as bit flags, registered with EnumBase through FlagEnumInfo so that a
 * single int can carry several at once.
 */
package com.aspose.nodejs.barcode.internal.security;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class CertificateErrors extends EnumBase {

    private CertificateErrors() {
    }

    /**
     * NONE is the empty set and the other values are separate bits. A name mismatch plus chain
     * errors is 2 | 4 = 6, and a check for one problem tests value & flag.
     */
    public static final int NONE = 0;
    public static final int REMOTE_CERTIFICATE_NOT_AVAILABLE = 1;
    public static final int REMOTE_CERTIFICATE_NAME_MISMATCH = 2;
    public static final int REMOTE_CERTIFICATE_CHAIN_ERRORS = 4;

    static {

        EnumBase.register(new EnumBase.FlagEnumInfo(CertificateErrors.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("RemoteCertificateNotAvailable", REMOTE_CERTIFICATE_NOT_AVAILABLE);
                addValue("RemoteCertificateNameMismatch", REMOTE_CERTIFICATE_NAME_MISMATCH);
                addValue("RemoteCertificateChainErrors", REMOTE_CERTIFICATE_CHAIN_ERRORS);
            }
        });
    }
}
