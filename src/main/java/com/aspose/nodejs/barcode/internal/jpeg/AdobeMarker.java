/*
 * Reads and writes a twelve-byte marker payload made of a five-byte signature, a 16-bit version,
 * two 16-bit flag words and a one-byte transform. read takes the segment length and payload from
 * an EntropyReader and returns null unless the payload is long enough and the signature matches.
 * write emits the marker prefix, a length of 14 and the same twelve bytes in the order read
 * decodes them.
 */
package com.aspose.nodejs.barcode.internal.jpeg;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class AdobeMarker {
    /**
     * read fills version, flags0 and flags1 from two payload bytes each, high byte first.
     */
    private int flags0;
    private int flags1;
    private byte transform;
    private int version;

    public int getFlags0() {
        return this.flags0;
    }

    public void setFlags0(int v) {
        this.flags0 = v;
    }

    public int getFlags1() {
        return this.flags1;
    }

    public void setFlags1(int v) {
        this.flags1 = v;
    }

    public byte getTransform() {
        return this.transform;
    }

    public void setTransform(byte v) {
        this.transform = v;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int v) {
        this.version = v;
    }

    /**
     * Expects the reader to sit just after the marker code. The 16-bit length read first counts
     * its own two bytes, so the payload is length - 2 bytes. A length of 16 yields a 14-byte
     * buffer whose first 12 bytes are decoded and whose last 2 are ignored.
     */
    public static AdobeMarker read(EntropyReader entropyReader) {
        int length = 0;
        int adobeOffset = 0;
        AdobeMarker marker = new AdobeMarker();
        int[] outLen = new int[]{0};
        entropyReader.readUInt16(outLen);
        length = outLen[0];
        if (length < 2) {
            return null;
        }

        byte[] buffer = new byte[length - 2];
        entropyReader.readBytes(buffer, buffer.length);
        // A payload shorter than the 12 decoded bytes is rejected only after it has been consumed,
        // so the reader still moves past the segment.
        if (buffer.length < 12) {
            return null;
        }

        // The first five bytes must equal the fixed signature that write emits; any mismatch
        // returns null.
        if (TypeUtil.toInt(Byte.valueOf(buffer[0]), 6) != 65 || TypeUtil.toInt(Byte.valueOf(buffer[1]), 6) != 100 || TypeUtil.toInt(Byte.valueOf(buffer[2]), 6) != 111 || TypeUtil.toInt(Byte.valueOf(buffer[3]), 6) != 98 || TypeUtil.toInt(Byte.valueOf(buffer[4]), 6) != 101) {
            return null;
        }

        // Each 16-bit field is the first byte shifted left by 8 plus the second byte, so bytes 1
        // and 2 give 258.
        marker.setVersion((TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 5]), 6) << 8) + TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 6]), 6));
        marker.setFlags0((TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 7]), 6) << 8) + TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 8]), 6));
        marker.setFlags1((TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 9]), 6) << 8) + TypeUtil.toInt(Byte.valueOf(buffer[adobeOffset + 10]), 6));
        marker.setTransform(buffer[adobeOffset + 11]);
        return marker;
    }

    public static void write(ColorProfile output, AdobeMarker adobe) {
        // Writes the two marker prefix bytes, then the segment length 14: the two length bytes
        // plus the twelve payload bytes.
        output.writeByte((byte) -1);
        output.writeByte((byte) -18);
        output.writeByte((byte) 0);
        output.writeByte((byte) 14);
        byte[] buffer = new byte[12];
        buffer[0] = (byte) 65;
        buffer[1] = (byte) 100;
        buffer[2] = (byte) 111;
        buffer[3] = (byte) 98;
        buffer[4] = (byte) 101;
        // Fields are split high byte first, the same order read uses to put them back together.
        buffer[5] = TypeUtil.toByte(Integer.valueOf(adobe.version >> 8), 9);
        buffer[6] = TypeUtil.toByte(Integer.valueOf(adobe.version & 255), 9);
        buffer[7] = TypeUtil.toByte(Integer.valueOf(adobe.flags0 >> 8), 9);
        buffer[8] = TypeUtil.toByte(Integer.valueOf(adobe.flags0 & 255), 9);
        buffer[9] = TypeUtil.toByte(Integer.valueOf(adobe.flags1 >> 8), 9);
        buffer[10] = TypeUtil.toByte(Integer.valueOf(adobe.flags1 & 255), 9);
        buffer[11] = adobe.transform;
        output.write(buffer, 0, buffer.length);
    }

}
