/*
 * Reads fixed-size values from a BinaryReader into arrays, one read call per element in index
 * order, and turns UTF-16 byte or code-unit buffers into strings with the shared Unicode encoding.
 * alignTo moves a ColorProfile stream to the next boundary. No length prefix is read, so callers
 * must already know how many elements to expect.
 */
package com.aspose.nodejs.barcode.internal.binary;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class BinaryArrayReader {
    public static short[] readShorts(int length, BinaryReader reader) {
        short[] array = new short[length];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readInt16();
        }
        return array;
    }

    public static int[] readInts(int length, BinaryReader reader) {
        int[] array = new int[length];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readInt32();
        }
        return array;
    }

    // Skips forward to the next multiple of toByteLen from the current position.
    public static void alignTo(ColorProfile stream, int toByteLen) {
        // Example: at position 10 with toByteLen 4 the remainder is 2, so the stream skips 2 bytes
        // to reach 12; at position 12 the remainder is 0 and nothing moves.
        int pos = (int) (stream.getPosition() % toByteLen);
        if (pos > 0) {
            stream.seek(toByteLen - pos, 1);
        }
    }

    public static float[] readFloats(int length, BinaryReader reader) {
        float[] array = new float[length];
        for (int i = 0; i < array.length; i++) {
            array[i] = reader.readSingle();
        }
        return array;
    }

    /**
     * byteLen counts two-byte units, because the reader consumes byteLen << 1 bytes; a value of 5
     * reads 10 bytes.
     */
    public static String readString(int byteLen, BinaryReader reader) {
        byte[] array = reader.readBytes(byteLen << 1);
        return TextEncoding.getUnicode().getString(array);
    }

    // Decodes UTF-16 text up to the first null character.
    public static String decodeUnicode(byte[] buf) {
        // An odd trailing byte is dropped, and without a zero pair the whole even-length part is
        // decoded; for {0x41,0,0,0} the scan stops at index 2, so only the first two bytes are
        // decoded.
        int len = buf.length - (buf.length % 2);
        for (int i = 0; i < buf.length - 1; i += 2) {
            if (TypeUtil.castTo(Byte.valueOf(buf[i]), 6) == 0 && TypeUtil.castTo(Byte.valueOf(buf[i + 1]), 6) == 0) {
                len = i;
                break;
            }
        }
        return TextEncoding.getUnicode().getString(buf, 0, len);
    }

    public static String encodeUnicode(short[] shorts) {
        byte[] buf = new byte[shorts.length << 1];
        for (int i = 0; i < shorts.length; i++) {
            // Each code unit is written low byte first, so 0x0041 becomes 0x41 followed by 0x00
            // before decoding.
            buf[(i << 1) + 0] = (byte) (shorts[i]);
            buf[(i << 1) + 1] = (byte) (shorts[i] >> 8);
        }
        return TextEncoding.getUnicode().getString(buf);
    }
}
