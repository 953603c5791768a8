/*
 * Moves through a byte array one sample per byte, and subclasses reinterpret readByte and
 * writeByte for packed samples.
 */
package com.aspose.nodejs.barcode.internal.scan2;

public class ByteCursor {
    protected int width;
    protected int rowStride;
    protected byte[] data;
    /**
     * Index of the next byte; it starts at 0 and each read or write advances it by one.
     */
    protected int position;

    public ByteCursor(int width, int rowStride, byte[] data)
    {
        this.width = width;
        this.rowStride = rowStride;
        this.data = data;
    }

    public void writeByte(byte b)
    {
        data[position++] = b;
    }

    public byte readByte()
    {
        return data[position++];
    }

    public void skipRow()
    {
        position += rowStride;
    }
}
