/*
 * Packs and unpacks one-bit samples in a byte array, most significant bit first, so code written
 * against ByteCursor can work on one-bit data unchanged.
 */
package com.aspose.nodejs.barcode.internal.scan2;

public class BitCursor extends ByteCursor{
    private int bitIndex = 7;

    public BitCursor(int width, int rowStride, byte[] data)
    {
        super(width, rowStride, data);
    }

    @Override
    public void writeByte(byte b)
    {
        // OR keeps bits already in the byte, so the target byte must start cleared; bitIndex
        // counts down from 7 to 0.
        data[position] |= b << bitIndex;
        bitIndex--;

        if (bitIndex == -1)
        {
            bitIndex = 7;
            position++;
        }
    }

    @Override
    public byte readByte()
    {
        byte b = (byte) ((data[position] >> bitIndex) & 0x01);
        bitIndex--;

        if (bitIndex == -1)
        {
            bitIndex = 7;
            position++;
        }

        return b;
    }

    @Override
    public void skipRow()
    {
        bitIndex = 7;
        // When width is not a multiple of 8, the partly used last byte of the row is stepped over
        // as well.
        if (width % 8 == 0)
        {
            position += rowStride;
        }
        else
        {
            position += rowStride + 1;
        }
    }

}
