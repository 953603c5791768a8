/*
 * Permission bits registered with FlagEnumInfo rather than SimpleEnumInfo; Read (1) and Ping (4)
 * use separate bits, so both together give 5, and None is 0.
 */
package com.aspose.nodejs.barcode.internal.network;

@com.aspose.nodejs.barcode.internal.math.TypeAnnotation
public final class PermissionMode extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    public static final int None = 0x0;
    public static final int Read = 0x1;
    public static final int Ping = 0x4;
    static {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.FlagEnumInfo(PermissionMode.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Read", 1L);
                addValue("Ping", 4L);
            }
        });
    }

    private PermissionMode() {
    }
}
