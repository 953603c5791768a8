/*
 * Flag values 1, 2, 4 and 8 registered with FlagEnumInfo, so several can be ORed into one int; for
 * example NonBlocking | Connected = 3. The int constants mirror the registered entries.
 */
package com.aspose.nodejs.barcode.internal.socket;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

@TypeAnnotation
public final class SocketInformationOptions extends EnumBase {
    private SocketInformationOptions() {
    }

    static {
        EnumBase.register(new EnumBase.FlagEnumInfo(SocketInformationOptions.class, Integer.class) {
            {
                addValue("NonBlocking", (long) 1);
                addValue("Connected", (long) 2);
                addValue("Listening", (long) 4);
                addValue("UseOnlyOverlappedIO", (long) 8);
            }
        });
    }

    public static final int NonBlocking = 1;
    public static final int Connected = 2;
    public static final int Listening = 4;
    public static final int UseOnlyOverlappedIO = 8;
}
