/*
 * Style record with a byte value through the low-byte accessors, an enabled switch in flag bit 14,
 * and one header rectangle created with the record.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class GridRecord extends BaseStyle
{
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle header = new com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle();

    public GridRecord(RecordBase src)
    {
        super(src);
    }

    public final byte getValue()
    {
        return getLowByte();
    }

    public final void setValue(byte value)
    {
        setLowByte(value);
    }

    public final boolean isEnabled()
    {
        return testFlag(14);
    }

    public final void setEnabled(boolean value)
    {
        setFlag(14, value);
    }

    /**
     * Returns the held rectangle itself. setHeader copies into that same object with copyTo, so a
     * reference taken here reflects later updates.
     */
    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle getHeader()
    {
        return header;
    }

    public final void setHeader(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle value)
    {
        value.copyTo(header);
    }
}
