/*
 * Value record describing an image header: format, revision, depth, channels, width, height,
 * stride, compression and interlace, plus a color-space matrix and an options buffer, all in plain
 * fields. Two read-only switches come from inherited flags, and there are no setters for them
 * here.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.model.Buffer;

public class HeaderRecord extends AbstractValueRecord
{
    /**
     * Java bytes are signed, so stored codes from 128 to 255 come back negative from the getters.
     */
    private byte format;
    private byte revision;
    private byte depth;
    private byte channels;
    /**
     * Width, height and stride are shorts, so values above 32767 read back negative. Mask with
     * 0xFFFF to treat them as unsigned.
     */
    private short width;
    private short height;
    private short stride;
    private byte compression;
    private byte interlace;
    /**
     * The matrix and the options buffer are kept by reference, not copied.
     */
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix colorSpace;
    private Buffer options;

    public HeaderRecord(RecordBase src)
    {
        super(src);
    }

    /**
     * Unlike most records here, these switches sit in the lowest flag bits: bit 1 for locked and
     * bit 0 for visible. They change only through the base flags.
     */
    public final boolean isLocked()
    {
        return testFlag(1);
    }

    public final boolean isVisible()
    {
        return testFlag(0);
    }

    public final byte getFormat()
    {
        return format;
    }

    public final void setFormat(byte value)
    {
        format = value;
    }

    public final byte getRevision()
    {
        return revision;
    }

    public final void setRevision(byte value)
    {
        revision = value;
    }

    public final byte getDepth()
    {
        return depth;
    }

    public final void setDepth(byte value)
    {
        depth = value;
    }

    public final byte getChannels()
    {
        return channels;
    }

    public final void setChannels(byte value)
    {
        channels = value;
    }

    public final short getWidth()
    {
        return width;
    }

    public final void setWidth(short value)
    {
        width = value;
    }

    public final short getHeight()
    {
        return height;
    }

    public final void setHeight(short value)
    {
        height = value;
    }

    public final short getStride()
    {
        return stride;
    }

    public final void setStride(short value)
    {
        stride = value;
    }

    public final byte getCompression()
    {
        return compression;
    }

    public final void setCompression(byte value)
    {
        compression = value;
    }

    public final byte getInterlace()
    {
        return interlace;
    }

    public final void setInterlace(byte value)
    {
        interlace = value;
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix getColorSpace()
    {
        return colorSpace;
    }

    public final void setColorSpace(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix value)
    {
        colorSpace = value;
    }

    public final Buffer getOptions()
    {
        return options;
    }

    public final void setOptions(Buffer value)
    {
        options = value;
    }
}
