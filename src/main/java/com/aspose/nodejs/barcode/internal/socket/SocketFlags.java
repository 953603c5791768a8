/*
 * Defines socket message flags as int bit values registered through FlagEnumInfo, so they can be
 * combined with bitwise OR and a combined value split back into names. None is 0 and every other
 * value is a distinct power of two; for example OutOfBand | Peek = 3.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class SocketFlags extends EnumBase {
    private SocketFlags() {
    }

    static {
        EnumBase.register(new EnumBase.FlagEnumInfo(SocketFlags.class, Integer.class) {
            {
                addValue("None", (long) 0);
                addValue("OutOfBand", (long) 1);
                addValue("Peek", (long) 2);
                addValue("DontRoute", (long) 4);
                addValue("MaxIOVectorLength", (long) 16);
                addValue("Truncated", (long) 256);
                addValue("ControlDataTruncated", (long) 512);
                addValue("Broadcast", (long) 1024);
                addValue("Multicast", (long) 2048);
                addValue("Partial", (long) 32768);
            }
        });
    }

    /**
     * The int constants mirror the registered table one for one and must be changed together with
     * it.
     */
    public static final int None = 0;
    public static final int OutOfBand = 1;
    public static final int Peek = 2;
    public static final int DontRoute = 4;
    public static final int MaxIOVectorLength = 16;
    public static final int Truncated = 256;
    public static final int ControlDataTruncated = 512;
    public static final int Broadcast = 1024;
    public static final int Multicast = 2048;
    public static final int Partial = 32768;
}
