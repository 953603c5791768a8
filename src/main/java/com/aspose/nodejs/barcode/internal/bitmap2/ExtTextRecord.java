/*
 * Reads and writes a text record whose fixed 40-byte part holds a point, a character count, a
 * string offset, a flags value kept in length, a 16-byte rectangle and an offset to an optional
 * int array. The string and the int array are placed at offsets measured from a base position.
 * parse takes that base as param, while writeTo takes param as how far defOffset lies past the
 * base. computeSize totals the fixed part, any padding, the string bytes and four bytes per value.
 */
package com.aspose.nodejs.barcode.internal.bitmap2;

import java.io.UnsupportedEncodingException;
import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;

public final class ExtTextRecord extends CodeResult
{
    public int parse(byte[] bytes, int defOffset, int param, boolean unicode) throws RenderException
    {
        int offset = defOffset;

        location = BinaryIO.readPoint(bytes, defOffset);
        offset += 8;

        int textLength = BinaryIO.readInt(bytes, offset);
        offset += 4;

        int dataOffset = BinaryIO.readInt(bytes, offset);
        offset += 4;

        length = BinaryIO.readInt(bytes, offset);
        offset += 4;

        bounds = BinaryIO.readRectangle(bytes, offset);
        offset += 16;

        int valuesOffset = BinaryIO.readInt(bytes, offset);
        offset += 4;

        // The string is read from param + dataOffset rather than straight after the fixed part, so
        // any gap left between them is skipped.
        offset = param + dataOffset;
        if (unicode)
        {
            try
            {
                // In unicode mode textLength counts UTF-16 code units, so the span is two bytes
                // each; for example, 5 characters take 10 bytes.
                data = copyRange(bytes, offset, textLength * 2);
                text = new String(bytes, offset, textLength * 2, "UTF-16LE");
                offset += textLength * 2;
            }
            catch (UnsupportedEncodingException uee)
            {
                // When the UTF-16LE charset name is rejected, each two-byte unit is decoded
                // through BinaryIO.readChar instead.
                char[] arrayOfChar = new char[textLength];
                for (int index = 0; index < textLength; ++index)
                {
                    arrayOfChar[index] = BinaryIO.readChar(bytes, offset);
                    offset += 2;
                }

                text = new String(arrayOfChar);
            }
        }
        else
        {
            // Otherwise textLength is a byte count, and only the raw bytes are kept.
            data = copyRange(bytes, offset, textLength);
            offset += textLength;
        }

        // A zero or negative values offset means there is no int array.
        if (valuesOffset > 0)
        {
            offset = param + valuesOffset;
            // When bit 0x2000 of length is set, two ints are stored per character, so textLength 5
            // gives 10 values; otherwise there is one int per character.
            values = new int[(length & 0x2000) != 0 ? 2 * textLength : textLength];
            for (param = 0; param < values.length; ++param)
            {
                values[param] = BinaryIO.readInt(bytes, offset);
                offset += 4;
            }
        }

        // The count runs from defOffset to the end of whatever was read last, either the string or
        // the values.
        return offset - defOffset;
    }

    public int computeSize(boolean unicode, int param)
    {
        // These 40 bytes match the fixed part that parse reads before following the string offset.
        int size = 8 + 4 + 4 + 4 + 16 + 4;
        if (unicode)
        {
            // Unicode strings add the padding needed to bring param to a 2-byte boundary.
            size = size + BinaryIO.align2(param) - param;
        }

        if (values != null)
        {
            // When there are values, the string end is rounded by align4 before four bytes per
            // value are added.
            return BinaryIO.align4(size + (unicode ? text.length() * 2 : data.length)) + values.length * 4;
        }
        else
        {
            return size + (unicode ? text.length() * 2 : data.length);
        }
    }

    public int writeTo(byte[] bytes, int defOffset, int param, boolean unicode)
    {
        int offset = defOffset;

        BinaryIO.writePoint(bytes, defOffset, location);
        offset += 8;

        // This is the character count in unicode mode and the byte count otherwise, matching how
        // parse reads the field.
        BinaryIO.writeInt(bytes, offset, unicode ? text.length() : this.data.length);
        offset += 4;

        byte[] data = null;

        // Despite its name, this holds the string offset written below: the 40-byte fixed part
        // plus param, relative to the same base that parse adds param to.
        int textLength = 8 + 4 + 4 + 4 + 16 + 4 + param;
        if (unicode)
        {
            try
            {
                data = text.getBytes("UTF-16LE");
                textLength = BinaryIO.align2(textLength);

            }
            catch (Exception ex)
            {
            }
        }
        else
        {
            data = this.data;
        }

        int valuesOffset;
        // The values follow the string at the next align4 position, measured from the same base.
        if (values != null)
            valuesOffset = BinaryIO.align4(textLength + data.length);
        else
            valuesOffset = 0;

        BinaryIO.writeInt(bytes, offset, textLength);
        offset += 4;

        BinaryIO.writeInt(bytes, offset, length);
        offset += 4;

        BinaryIO.writeRectangle(bytes, offset, bounds);
        offset += 16;

        BinaryIO.writeInt(bytes, offset, valuesOffset);
        offset += 4;

        System.arraycopy(data, 0, bytes, offset, data.length);
        offset += data.length;

        if (valuesOffset > 0)
        {
            // This turns the base-relative values offset back into an index in bytes; param is
            // then reused as the loop counter.
            offset = valuesOffset - param + defOffset;
            for (param = 0; param < values.length; ++param)
            {
                BinaryIO.writeInt(bytes, offset, values[param]);
                offset += 4;
            }
        }

        // Unlike parse, this returns an absolute index into bytes, not a length.
        return offset;
    }
}
