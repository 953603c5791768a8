/*
 * Writes numbers in little-endian byte order, raw bytes, and characters and strings through a
 * TextEncoding to a ColorProfile stream. Each numeric write fills one reused 8-byte buffer and
 * passes it to stream.write in a single call. Many methods are other names for a shared writer, so
 * changing a shared writer changes all its aliases.
 */
package com.aspose.nodejs.barcode.internal.file;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;

/**
 * Writes values to a stream in little-endian order. Characters and strings go out in the given
 * encoding (UTF-8 by default); a string is preceded by its byte length as a 7-bit encoded int.
 */
public class ByteOutput {
    private ColorProfile stream;
    private final TextEncoding encoding;
    /**
     * Reused by the numeric writes; each write fills only the bytes it sends.
     */
    private final byte[] scratch = new byte[8];

    public ByteOutput(ColorProfile stream) {
        this(stream, TextEncoding.getUTF8());
    }

    public ByteOutput(ColorProfile stream, TextEncoding encoding) {
        if (stream == null)
            throw new ArgumentNullException("stream");
        if (encoding == null)
            throw new ArgumentNullException("encoding");
        this.stream = stream;
        this.encoding = encoding;
    }

    public ColorProfile getBaseStream() {
        // Flushed first so a caller using the stream directly sees everything written so far.
        flush();
        return stream;
    }

    public ColorProfile getStream() {
        return getBaseStream();
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long seek(int offset, int origin) {
        return stream.seek(offset, origin);
    }

    public void flush() {
        stream.flush();
    }

    public void write(boolean value) {
        writeByte((byte) (value ? 1 : 0));
    }

    public void write(byte value) {
        writeByte(value);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void write(byte[] buffer) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        stream.write(buffer, 0, buffer.length);
    }

    public void writeBytes(byte[] buffer) {
        write(buffer);
    }

    public void write(byte[] buffer, int index, int count) {
        stream.write(buffer, index, count);
    }

    public void write(char value) {
        // The char goes through the encoding, so under UTF-8 it may take one to three bytes.
        write(new char[]{value});
    }

    public void write(char[] chars) {
        if (chars == null)
            throw new ArgumentNullException("chars");
        write(encoding.getBytes(chars));
    }

    /**
     * The string's encoded length as a 7-bit encoded int, then its bytes.
     */
    public void write(String value) {
        if (value == null)
            throw new ArgumentNullException("value");
        byte[] bytes = encoding.getBytes(value);
        int length = bytes.length;
        // Seven bits at a time, low bits first, with the high bit set on every byte but the last:
        // 300 (0x12C) is written as 0xAC, 0x02.
        while (length >= 0x80) {
            writeByte((byte) (length | 0x80));
            length >>>= 7;
        }
        writeByte((byte) length);
        // The prefix counts bytes, not characters, so a reader needs the same encoding to decode
        // it.
        write(bytes);
    }

    public void write(short value) {
        // Low byte first: 0x1234 is written as 0x34, 0x12.
        scratch[0] = (byte) value;
        scratch[1] = (byte) (value >> 8);
        stream.write(scratch, 0, 2);
    }

    public void writeInt16(short value) {
        write(value);
    }

    public void writeShort(short value) {
        write(value);
    }

    public void write(int value) {
        scratch[0] = (byte) value;
        scratch[1] = (byte) (value >> 8);
        scratch[2] = (byte) (value >> 16);
        scratch[3] = (byte) (value >> 24);
        stream.write(scratch, 0, 4);
    }

    public void writeInt(int value) {
        write(value);
    }

    public void writeInt32(int value) {
        write(value);
    }

    /**
     * The low 32 bits of the value, as an unsigned 32-bit field.
     */
    public void writeUInt32(long value) {
        // The cast drops the high 32 bits, so 0x1_0000_0005L is written as 5.
        write((int) value);
    }

    /**
     * An unsigned 32-bit field held in a long: its low 32 bits.
     */
    public void write(long value) {
        writeUInt32(value);
    }

    /**
     * All 64 bits of the value.
     */
    public void writeLong(long value) {
        for (int i = 0; i < 8; i++)
            scratch[i] = (byte) (value >> (8 * i));
        stream.write(scratch, 0, 8);
    }

    public void write(float value) {
        // The float's bit pattern goes out as a 4-byte int.
        write(Float.floatToIntBits(value));
    }

    public void writeFloat(float value) {
        write(value);
    }

    public void write(double value) {
        writeLong(Double.doubleToLongBits(value));
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        if (stream != null) {
            // Flushed before it is closed, as getBaseStream does before handing the stream out.
            stream.flush();
            stream.close();
        }
        stream = null;
    }
}
