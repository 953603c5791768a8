/*
 * Reads and writes a compact text record with 16-bit fields. The fields are a position stored y
 * first, a byte count, a flags value kept in length, an optional short rectangle, the string bytes
 * padded to even length and optional 16-bit per-character values. The constructors build a record
 * from a Java string by encoding it with the given charset. getSize gives the byte count that
 * writeTo produces for the current fields.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.awt.Point;
import java.awt.Rectangle;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import com.aspose.nodejs.barcode.internal.constants2.StyleFlags;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class TextRecord extends CodeResult
{
    public TextRecord()
    {
    }

    public TextRecord(String s, Charset charset, Point point)
    {
        // Charset.encode returns a buffer whose remaining bytes are the encoded text, and they are
        // copied out here.
        ByteBuffer byteBuffer = charset.encode(s);
        data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);

        location = point;
        text = s;
    }

    public TextRecord(String s, Charset charset, Rectangle rectangle)
    {
        this(s, charset, rectangle, null);
    }

    public TextRecord(String s, Charset charset, Rectangle rectangle, int[] is)
    {
        ByteBuffer byteBuffer = charset.encode(s);
        data = new byte[byteBuffer.remaining()];
        byteBuffer.get(data);

        location = rectangle.getLocation();
        bounds = rectangle;
        // FLAG_4 makes writeTo and getSize include the bounds rectangle.
        length = StyleFlags.FLAG_4;
        text = s;
        // Values are copied only when there is one per char of the string; otherwise they are not
        // set.
        if ((is != null) && (s.toCharArray().length == is.length))
            values = is.clone();
    }

    public int parse(byte[] bytes, int defOffset, int defEnd) throws RenderException
    {
        int offset = defOffset;

        // stored as y, x
        location = new Point(BinaryIO.readShort(bytes, offset + 2), BinaryIO.readShort(bytes, offset));
        offset += 4;

        short textLength = BinaryIO.readShort(bytes, offset);
        offset += 2;

        length = BinaryIO.readShort(bytes, offset);
        offset += 2;

        // Either flag means an 8-byte rectangle of shorts follows.
        if ((length & (StyleFlags.FLAG_4 | StyleFlags.FLAG_2)) != 0)
        {
            bounds = BinaryIO.readRectangleShort(bytes, offset);
            offset += 8;
        }

        data = copyRange(bytes, offset, textLength);
        // Moves past the string rounded up to an even count, so 5 bytes advance the offset by 6.
        offset += (textLength + 1) / 2 * 2;

        // Values are read only when at least two bytes remain before defEnd. The count is capped
        // at textLength and at what fits, so textLength 5 with 7 bytes left reads 3.
        if (offset < defEnd - 1)
        {
            values = new int[Math.min(textLength, (defEnd - offset) / 2)];
            for (int index = 0; index < values.length; ++index)
            {
                values[index] = BinaryIO.readShort(bytes, offset);
                offset += 2;
            }
        }

        return offset - defOffset;
    }

    public int getSize()
    {
        // Counts 8 header bytes, 8 more for bounds when flagged, the string padded by align2 and 2
        // bytes per value, in the same layout that writeTo uses.
        return 8 + ((length & (StyleFlags.FLAG_4 | StyleFlags.FLAG_2)) != 0 ? 8 : 0)
                + BinaryIO.align2(data.length)
                + (values != null ? values.length * 2 : 0);
    }

    public int writeTo(byte[] bytes, int defOffset)
    {
        int offset = defOffset;

        BinaryIO.writeShort(bytes, offset, (short)location.y);
        offset += 2;

        BinaryIO.writeShort(bytes, offset, (short)location.x);
        offset += 2;

        BinaryIO.writeShort(bytes, offset, (short)data.length);
        offset += 2;

        BinaryIO.writeShort(bytes, offset, (short)length);
        offset += 2;

        if ((length & (StyleFlags.FLAG_4 | StyleFlags.FLAG_2)) != 0)
        {
            BinaryIO.writeRectangleShort(bytes, offset, bounds);
            offset += 8;
        }

        System.arraycopy(data, 0, bytes, offset, data.length);
        offset += BinaryIO.align2(data.length);

        if (values != null)
        {
            // defOffset is no longer needed at this point and serves as the loop counter.
            for (defOffset = 0; defOffset < values.length; ++defOffset)
            {
                BinaryIO.writeShort(bytes, offset, (short)values[defOffset]);
                offset += 2;
            }
        }

        // Returns the absolute index just past the last written byte.
        return offset;
    }
}
