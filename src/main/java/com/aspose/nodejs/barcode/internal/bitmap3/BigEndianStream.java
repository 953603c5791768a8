/*
 * Adds big-endian integer reading and writing on top of OffsetStream, converting between Java ints
 * or longs and byte sequences with the most significant byte first. Each read pulls a fixed number
 * of bytes through readInto and throws UnsupportedException if the stream returns fewer. Each
 * write builds a small byte array and hands it to writeRange in one call.
 */
package com.aspose.nodejs.barcode.internal.bitmap3;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.scanning3.UnsupportedException;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.OffsetStream;

public class BigEndianStream extends OffsetStream {
    /** 
     Initializes a new instance of the BigEndianStream class.
    */
    public BigEndianStream(ColorProfile buffer) {
        super(buffer);
    }

    /**
     * Package-private variant that passes the disposeStream flag unchanged to the base stream.
     */
    BigEndianStream(ColorProfile buffer, boolean disposeStream) {
        super(buffer, disposeStream);
    }

    /** 
     Reads a two byte big-endian value.
    */
    public int readUInt16() {
        byte[] data = new byte[2];
        // A short read throws instead of returning a partial value, so callers never see a
        // half-assembled number.
        if (readInto(data, 0, data.length) < data.length) {
            throw new UnsupportedException("Could not read data.");
        }

        // The first byte is the high byte: bytes 1 and 2 give (1 << 8) + 2 = 258.
        return com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedShort((com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[0], 6) << 8) + com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[1], 6), 9);
    }

    /** 
     Reads a four byte big-endian value.
    */
    public int readInt32() {
        byte[] data = new byte[4];
        if (readInto(data, 0, data.length) < data.length) {
            throw new UnsupportedException("Could not read data.");
        }

        // Bytes are weighted by 2^24, 2^16, 2^8 and 1 in order, so bytes 0, 0, 1, 0 give 256. The
        // sum is built in an int, so a first byte of 128 or more yields a negative result.
        return (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[0], 6) << 24) + (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[1], 6) << 16) + (com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[2], 6) << 8) + com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(data[3], 6);
    }

    /** 
     Writes a two byte big-endian value.
    */
    public void writeUInt16(int x) {
        byte[] data = new byte[2];

        // Only the low 16 bits of x reach the stream, so 258 is written as 1 then 2. Masking with
        // 255 keeps each stored byte to eight bits.
        data[0] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte((com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedShort(x, 8) >> 8) & 255, 9);
        data[1] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toInt(x, 8) & 255, 9);

        writeRange(data, 0, data.length);
    }

    /** 
     Writes a four byte big-endian value.
    */
    public void writeUInt32(long x) {
        byte[] data = new byte[4];

        // Bytes go out most significant first, so 16909060 is written as 1, 2, 3, 4. Each shift
        // brings the wanted byte to the bottom before the mask with 255.
        data[0] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(x, 10) >> 24, 10) & 255L, 10), 10);
        data[1] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(x, 10) >> 16, 10) & 255L, 10), 10);
        data[2] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(x, 10) >> 8, 10) & 255L, 10), 10);
        data[3] = com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toByte(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(com.aspose.nodejs.barcode.internal.reflection.TypeUtil.toUnsignedInt(x, 10) & 255L, 10), 10);

        writeRange(data, 0, data.length);
    }
}
