/*
 * Reads little-endian numbers, big-endian GUID tail bytes and UTF-8 characters from a ColorProfile
 * stream. Each fixed-size read goes through fill, which loops over stream.read into one reused
 * 8-byte buffer and throws at the end of the stream. readBytes instead returns fewer bytes when
 * the stream runs out. Many methods are other names that call one shared reader, and close and
 * dispose close the underlying stream.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.exception.EndOfStreamException;

/**
 * Reads little-endian values from a stream. Characters are read as UTF-8.
 */
public class BinaryReader {
    private ColorProfile stream;
    /**
     * Reused by every fixed-size read, so its bytes hold only until the next read.
     */
    private final byte[] scratch = new byte[8];

    public BinaryReader(ColorProfile stream) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        this.stream = stream;
    }

    public ColorProfile getBaseStream() {
        return stream;
    }

    public ColorProfile getStream() {
        return getBaseStream();
    }

    /**
     * Whether the stream holds bytes past the current position.
     */
    public boolean hasMore() {
        return stream.getPosition() < stream.getLength();
    }

    /**
     * Moves the position forward to the next multiple of four.
     */
    public void align() {
        long position = stream.getPosition();
        // Rounds up to a multiple of four: position 5 gives (5 + 3) & ~3 = 8, while 8 stays 8 and
        // no seek is made.
        long aligned = (position + 3) & ~3L;
        if (aligned != position)
            stream.seek(aligned, 0);
    }

    public int read(byte[] buffer, int index, int count) {
        return stream.read(buffer, index, count);
    }

    public byte readByte() {
        // The stream gives -1 at its end, which becomes an EndOfStreamException here.
        int value = stream.readByte();
        if (value == -1)
            throw new EndOfStreamException("Unable to read beyond the end of the stream.");
        return (byte) value;
    }

    public byte readRawByte() {
        return readByte();
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public byte[] readBytes(int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        byte[] result = new byte[count];
        int total = 0;
        // A read may return fewer bytes than asked, so this loops until count bytes arrive or the
        // stream gives nothing more.
        while (total < count) {
            int n = stream.read(result, total, count - total);
            if (n <= 0)
                break;
            total += n;
        }
        // At the end of the stream, the bytes read so far are returned in a shorter array without
        // an exception.
        if (total == count)
            return result;
        byte[] shorter = new byte[total];
        System.arraycopy(result, 0, shorter, 0, total);
        return shorter;
    }

    /**
     * The last eight bytes of a GUID, after its int and two shorts, in the order they are
     * written out (first byte highest).
     */
    public long readGuidTail() {
        fill(8);
        long tail = 0;
        for (int i = 0; i < 8; i++)
            tail = tail << 8 | (scratch[i] & 0xFF);
        return tail;
    }

    public short readInt16() {
        fill(2);
        // Low byte first: bytes 0x34, 0x12 give 0x1234.
        return (short) ((scratch[0] & 0xFF) | (scratch[1] & 0xFF) << 8);
    }

    public short readShort() {
        return readInt16();
    }

    public int readUInt16() {
        return readInt16() & 0xFFFF;
    }

    public int readUnsignedShort() {
        return readUInt16();
    }

    public int readInt32() {
        fill(4);
        return (scratch[0] & 0xFF) | (scratch[1] & 0xFF) << 8 | (scratch[2] & 0xFF) << 16 | (scratch[3] & 0xFF) << 24;
    }

    public int readInt() {
        return readInt32();
    }

    public long readUInt32() {
        return readInt32() & 0xFFFFFFFFL;
    }

    public long readUnsignedInt() {
        return readUInt32();
    }

    public long readInt64() {
        // The low 32 bits come first. Both halves are read unsigned so the low word's sign does
        // not spread into the high bits.
        long low = readUInt32();
        long high = readUInt32();
        return low | high << 32;
    }

    public float readSingle() {
        return Float.intBitsToFloat(readInt32());
    }

    public float readFloat() {
        return readSingle();
    }

    public double readDouble() {
        return Double.longBitsToDouble(readInt64());
    }

    public char readChar() {
        int first = readByte() & 0xFF;
        if (first < 0x80)
            return (char) first;
        // The lead byte tells how many continuation bytes follow: three from 0xF0 up, two from
        // 0xE0 up, else one. For example, bytes 0xC3 0xA9 give (0x03 << 6) | 0x29 = 0xE9.
        int extra = first >= 0xF0 ? 3 : first >= 0xE0 ? 2 : 1;
        int value = first & (extra == 3 ? 0x07 : extra == 2 ? 0x0F : 0x1F);
        for (int i = 0; i < extra; i++)
            value = value << 6 | (readByte() & 0x3F);
        // A code point above 0xFFFF does not fit in one char and becomes U+FFFD.
        return value > 0xFFFF ? '\uFFFD' : (char) value;
    }

    public char[] readChars(int count) {
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        char[] chars = new char[count];
        for (int i = 0; i < count; i++)
            chars[i] = readChar();
        return chars;
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        if (stream != null)
            stream.close();
        stream = null;
    }

    private void fill(int count) {
        int total = 0;
        while (total < count) {
            // Unlike readBytes, running out before count bytes is an error here.
            int n = stream.read(scratch, total, count - total);
            if (n <= 0)
                throw new EndOfStreamException("Unable to read beyond the end of the stream.");
            total += n;
        }
    }
}
