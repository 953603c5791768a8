/*
 * Builds clamp tables read as table[offset + input]. Inputs from 0 up to the maximum pass through
 * unchanged, a following band saturates at the maximum, and a band after that maps to zero. The
 * byte table covers 8-bit values and the short table 12-bit values.
 */
package com.aspose.nodejs.barcode.internal.jpeg5;

import com.aspose.nodejs.barcode.internal.math.SystemArray;

public class PngLookupTables {
    public static PngDecodeState createByteTable() {
        PngDecodeState temp = new PngDecodeState();
        byte[] _byteTable = new byte[1280 + 128];
        temp.setTableOffset(128 * 2);
        int pos = temp.getTableOffset();
        // Identity for inputs 0..255
        for (int i = 0; i <= 0xff; i++)
            _byteTable[pos + i] = (byte) i;
        pos += 0x80;
        // Inputs 256..639 saturate to 255
        for (int i = 0x80; i < 0x200; i++)
            _byteTable[pos + i] = (byte) 0xff;
        // Inputs 640..1023 map to zero
        SystemArray.clear(_byteTable, pos + 512, 384);
        temp.setByteTable(_byteTable);
        temp.setShortTable((short[]) null);
        return temp;
    }
    public static PngDecodeState createShortTable() {
        PngDecodeState temp = new PngDecodeState();
        temp.setTableOffset(0x1000);
        short[] _shortTable = new short[22528];
        int pos = temp.getTableOffset();
        for (int i = 0; i <= 0xfff; i++)
            _shortTable[pos + i] = (short) i;
        // With offset 4096, the identity fills indices 4096..8191, indices 8192..14335 hold 0xfff
        // (inputs 4096..10239), and 14336..20479 are cleared (inputs 10240..16383). Inputs
        // -4096..-1 read the zeroed indices below 4096.
        pos += 0x800;
        for (int i = 0x800; i < 0x2000; i++)
            _shortTable[pos + i] = (short) 0xfff;
        SystemArray.clear(_shortTable, pos + 8192, 6 * 1024);
        temp.setByteTable((byte[]) null);
        temp.setShortTable(_shortTable);
        return temp;
    }
}
