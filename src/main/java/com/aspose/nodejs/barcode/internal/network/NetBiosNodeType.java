/*
 * Integer constants for NetBIOS node types, registered with EnumBase as a simple enum under their
 * display names.
 */
package com.aspose.nodejs.barcode.internal.network;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class NetBiosNodeType extends EnumBase {
    public static final int UNKNOWN = 0;
    public static final int BROADCAST = 1;
    public static final int PEER2PEER = 2;
    public static final int MIXED = 4;
    public static final int HYBRID = 8;

    private NetBiosNodeType() {
    }

    static {

        // The non-zero values are distinct powers of two, 1, 2, 4 and 8, yet registration uses
        // SimpleEnumInfo rather than FlagEnumInfo.
        EnumBase.register(new EnumBase.SimpleEnumInfo(NetBiosNodeType.class, Integer.class) {
            {
                addValue("Unknown", UNKNOWN);
                addValue("Broadcast", BROADCAST);
                addValue("Peer2Peer", PEER2PEER);
                addValue("Mixed", MIXED);
                addValue("Hybrid", HYBRID);
            }
        });
    }
}
