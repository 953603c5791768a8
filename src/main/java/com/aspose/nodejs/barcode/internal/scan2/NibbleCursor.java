/*
 * Reads and writes four-bit samples, two per byte with the high nibble first, switching halves on
 * each call through highNibble.
 */
package com.aspose.nodejs.barcode.internal.scan2;

public class NibbleCursor extends ByteCursor {

    private boolean highNibble = true;

    public NibbleCursor(int width, int rowStride, byte[] data)
    {
        super(width, rowStride, data);
    }

    @Override
    public void writeByte(byte b)
    {
        if (highNibble)
        {
            // The high half is assigned rather than OR-ed, which clears the byte's old low half
            // before the second nibble is ORed in.
            data[position] = (byte) ((b & 0x0F) << 4);
        }
        else
        {
            data[position] |= (b & 0x0F);
            position++;
        }
        highNibble = !highNibble;
    }

    @Override
    public byte readByte()
    {
        byte b;
        b = data[position];

        if (highNibble)
        {
            // The mask is needed because shifting a signed byte sign-extends: 0xF0 shifted right
            // by 4 gives -1, and the mask turns it into 15.
            b = (byte) ((b >> 4) & 0x0F);
        }
        else
        {
            b &= 0x0F;
            position++;
        }
        highNibble = !highNibble;

        return b;
    }

    @Override
    public void skipRow()
    {
        // A half-used byte left by an odd-width row is skipped too, and highNibble is reset so
        // each row starts on a high nibble.
        if (!highNibble)
        {
            position += rowStride + 1;
        }
        else
        {
            position += rowStride;
        }
        highNibble = true;
    }

}
