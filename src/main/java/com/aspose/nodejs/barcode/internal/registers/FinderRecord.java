/*
 * Style record for a finder that keeps an enabled switch in flag bit 14, a byte value through the
 * low-byte accessors, an index, a count, and two rectangles, a header and a footer. The rectangles
 * are created once with the record, and the setters fill them rather than replace them.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class FinderRecord extends BaseStyle
{
    private int index;
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle header = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle();
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle footer = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle();
    private int count;

    public FinderRecord(RecordBase src)
    {
        super(src);
    }

    public final boolean isEnabled()
    {
        return testFlag(14);
    }

    public final void setEnabled(boolean value)
    {
        setFlag(14, value);
    }

    public final byte getValue()
    {
        return getLowByte();
    }

    public final void setValue(byte value)
    {
        setLowByte(value);
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    /**
     * Returns the live header object, so edits the caller makes change this record. Unlike
     * AlignmentRecord.getFrame, no copy is made.
     */
    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle getHeader()
    {
        return header;
    }

    /**
     * Calls value.copyTo(header), which fills the existing header rather than replacing the
     * reference, so anyone holding an earlier getHeader result sees the new values. A null value
     * fails at this call.
     */
    public final void setHeader(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle value)
    {
        value.copyTo(header);
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle getFooter()
    {
        return footer;
    }

    /**
     * Same pattern as setHeader: the footer object is filled in place, never replaced.
     */
    public final void setFooter(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle value)
    {
        value.copyTo(footer);
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }
}
