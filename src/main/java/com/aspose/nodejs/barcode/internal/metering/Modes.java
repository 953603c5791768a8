/*
 * Holds the two int mode values, zero for disabled and one for enabled; the class cannot be
 * instantiated.
 */
package com.aspose.nodejs.barcode.internal.metering;

public final class Modes {

    public static final int MODE_DISABLED = 0;
    public static final int MODE_ENABLED = 1;

    private Modes() {
    }
}
