/*
 * Two integer constants for the IP version, registered by name with EnumBase; supportsFamily in
 * NetworkInterfaceInfo switches on them.
 */
package com.aspose.nodejs.barcode.internal.network;

public final class IpVersion extends com.aspose.nodejs.barcode.internal.math.EnumBase {
    // <summary>Internet Protocol Version 4</summary>
    public static final int IPv4 = 0x0;
    // <summary>Internet Protocol Version 6</summary>
    public static final int IPv6 = 0x1;

    static {
        // The registered numbers must match the fields, since switch cases use the fields
        // directly.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(IpVersion.class, Integer.class) {
            {
                addValue("IPv4", 0L);
                addValue("IPv6", 1L);
            }
        });
    }

    private IpVersion() {
    }
}
