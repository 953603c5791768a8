/*
 * Socket type codes 1 to 5 plus Unknown at -1, registered with SimpleEnumInfo as distinct values
 * rather than flags. The int constants repeat the registered numbers and have to stay equal to
 * them.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class SocketType extends EnumBase {
    private SocketType() {
    }

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(SocketType.class, Integer.class) {
            {
                addValue("Stream", (long) 1);
                addValue("Dgram", (long) 2);
                addValue("Raw", (long) 3);
                addValue("Rdm", (long) 4);
                addValue("Seqpacket", (long) 5);
                addValue("Unknown", (long) -1);
            }
        });
    }

    public static final int Stream = 1;
    public static final int Dgram = 2;
    public static final int Raw = 3;
    public static final int Rdm = 4;
    public static final int Seqpacket = 5;
    public static final int Unknown = -1;
}
