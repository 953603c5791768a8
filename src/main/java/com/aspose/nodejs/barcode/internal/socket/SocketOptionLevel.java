/*
 * Option level numbers passed with a SocketOptionName when an option is read or written on a
 * handle; Socket2 uses Socket for buffers, timeouts and linger, and Tcp for NoDelay. The values
 * are separate codes, not bits.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SocketOptionLevel extends EnumBase {
    private SocketOptionLevel() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SocketOptionLevel.class, Integer.class) {
            {
                addValue("Socket", (long) 65535);
                addValue("IP", (long) 0);
                addValue("IPv6", (long) 41);
                addValue("Tcp", (long) 6);
                addValue("Udp", (long) 17);
            }
        });
    }

    public static final int Socket = 65535;
    public static final int IP = 0;
    public static final int IPv6 = 41;
    public static final int Tcp = 6;
    public static final int Udp = 17;
}
