/*
 * Reads and writes raw bytes, strings and integers on a ColorProfile stream, using a text encoding
 * fixed at construction. Every reader goes through readBytes, which fails unless exactly the
 * requested count arrives. The integer readers and writeInt can reverse the bytes, letting the
 * caller choose the byte order. insertBytesAt and removeRange splice data using seek, read and
 * write, and bytesEqual compares two arrays by content.
 */
package com.aspose.nodejs.barcode.internal.xmputils;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.ByteConverter;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.ms.System.Text.TextEncoding;
import com.aspose.nodejs.barcode.internal.mx.XmpException;

public class BinaryStreamCodec  {
    /**
     * Used by readString and writeString; never null once constructed.
     */
    private final TextEncoding encoding;

    public BinaryStreamCodec(TextEncoding encoding) {
        if (encoding == null) {
            throw new ArgumentNullException("encoding");
        }
        this.encoding = encoding;
    }

    public final TextEncoding getEncoding() {
        return encoding;
    }

    /**
     * count sizes the buffer, so a negative count throws when the array is created. A read that
     * returns fewer bytes than count throws XmpException rather than handing back partial data.
     */
    public final byte[] readBytes(ColorProfile input, int count) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = new byte[count];
        if (input.read(bytes, 0, count) != bytes.length) {
            throw new XmpException("Invalid bytes count.");
        }
        return bytes;
    }

    public final String readString(ColorProfile input, int count) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = readBytes(input, count);
        return encoding.getString(bytes, 0, bytes.length);
    }

    /**
     * Reads count bytes and decodes the first four with readUInt32 into a long. swap reverses the
     * whole array, so with count 6 the decoded bytes are the last four in reverse order. Example:
     * 00 00 01 02 with swap becomes 02 01 00 00 before decoding.
     */
    public final long readLong(ColorProfile input,  int count, boolean swap) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = readBytes(input, count);
        if (swap) {
            SystemArray.reverse(SystemArray.wrap(bytes));
        }
        return ByteConverter.readUInt32(bytes,0);
    }

    /**
     * Same steps as readLong, but the first four bytes are decoded with readInt32 as a signed int.
     */
    public final int readInt(ColorProfile input, int count, boolean swap) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = readBytes(input, count);
        if (swap) {
            SystemArray.reverse(SystemArray.wrap(bytes));
        }
        return ByteConverter.readInt32(bytes,0);
    }

    /**
     * Reads count bytes, optionally reversed, and decodes only the first two with
     * ByteConverter.readUInt16.
     */
    public final int readUnsignedInt(ColorProfile input,  int count, boolean swap) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        byte[] bytes = readBytes(input, count);
        if (swap) {
            SystemArray.reverse(SystemArray.wrap(bytes));
        }
        return ByteConverter.readUInt16(bytes,0);
    }

    /**
     * Writes the whole buffer at the current position; a null buffer throws when its length is
     * read.
     */
    public final void writeBytes(ColorProfile input, byte[] buffer) {
        if (input == null)
        {
            throw new ArgumentNullException("input");
        }
        input.write(buffer, 0, buffer.length);
    }

    public final void writeInt(ColorProfile input, int value, boolean swap) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        // swap reverses the bytes from ByteConverter.getBytes before writing, so the caller picks
        // the byte order.
        byte[] buffer = ByteConverter.getBytes(value);
        if (swap) {
            SystemArray.reverse(SystemArray.wrap(buffer));
        }
        writeBytes(input,buffer);
    }

    /**
     * Example: for a 10-byte stream, pos 4 and 3 new bytes, bytes 4 to 9 are saved and the stream
     * returns to 4. The 3 new bytes are written, then the 6 saved ones, leaving 13 bytes. The
     * whole tail is held in memory, and its length is cast to int.
     */
    public final void insertBytesAt(ColorProfile input, long pos, byte[] bytes) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        input.seek(pos, 0);
        byte[] remaining = readBytes(input,(int)(input.getLength() - pos));
        // Rewinds to pos, since reading the tail left the position at the end.
        input.seek(pos, 0);
        writeBytes(input, bytes);
        writeBytes(input, remaining);
    }

    public final void writeString(ColorProfile input, String value) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        writeBytes(input, encoding.getBytes(value));
    }

    /**
     * Copies input into a new ByteStream, skipping each byte whose position p, read before the
     * byte, satisfies position < p <= position + count. Example: position 2 and count 3 over bytes
     * 0 to 7 drop positions 3, 4 and 5 and keep 0, 1, 2, 6 and 7. The input is read from its start
     * to its end.
     */
    public final ColorProfile removeRange(ColorProfile input, long position, int count) {
        if (input == null) {
            throw new ArgumentNullException("input");
        }
        ColorProfile result = new ByteStream();
        long currentPos = 0;
        input.seek(currentPos, 0);
        while (input.getPosition() < input.getLength()) {
            boolean doSkip = input.getPosition() > position && input.getPosition() <= position + count;
            byte oneByte = (byte) input.readByte();
            if (!doSkip) {
                result.writeByte(oneByte);
            }
        }
        return result;
    }

    /**
     * Null arrays throw. Lengths are compared first, then the bytes pair by pair, returning false
     * at the first difference.
     */
    public final boolean bytesEqual(byte[] first, byte[] second) {
        if (first == null) {
            throw new ArgumentNullException("first");
        }
        if (second == null) {
            throw new ArgumentNullException("second");
        }
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            int item1 = first[i] & 0xff;
            int item2 = second[i] & 0xff;
            if (item1 != item2) {
                return false;
            }
        }
        return true;
    }

}
