/*
 * Names the three shutdown directions Receive 0, Send 1 and Both 2 as plain codes registered with
 * SimpleEnumInfo, so Both is its own value and not Receive | Send, which would be 1.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SocketShutdown extends EnumBase {
    private SocketShutdown() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SocketShutdown.class, Integer.class) {
            {
                addValue("Receive", (long) 0);
                addValue("Send", (long) 1);
                addValue("Both", (long) 2);
            }
        });
    }

    public static final int Receive = 0;
    public static final int Send = 1;
    public static final int Both = 2;
}
