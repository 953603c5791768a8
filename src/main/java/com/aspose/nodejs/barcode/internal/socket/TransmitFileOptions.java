/*
 * Flag values for file transmit options, registered with FlagEnumInfo so they combine by bitwise
 * OR; for example Disconnect | ReuseSocket = 3. UseDefaultWorkerThread is 0, so ORing it into any
 * value leaves that value unchanged.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class TransmitFileOptions extends EnumBase {
    private TransmitFileOptions() {
    }

    static {
        EnumBase.register(new EnumBase.FlagEnumInfo(TransmitFileOptions.class, Integer.class) {
            {
                addValue("UseDefaultWorkerThread", (long) 0);
                addValue("Disconnect", (long) 1);
                addValue("ReuseSocket", (long) 2);
                addValue("WriteBehind", (long) 4);
                addValue("UseSystemThread", (long) 16);
                addValue("UseKernelApc", (long) 32);
            }
        });
    }

    /**
     * The int constants mirror the registered entries one for one; every value but the first is a
     * distinct power of two.
     */
    public static final int UseDefaultWorkerThread = 0;
    public static final int Disconnect = 1;
    public static final int ReuseSocket = 2;
    public static final int WriteBehind = 4;
    public static final int UseSystemThread = 16;
    public static final int UseKernelApc = 32;
}
