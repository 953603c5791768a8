/*
 * Value record with float width and height fields and a read-only centered switch from flag bit
 * 13. There is no setter, so centering changes only through the base flags.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class SizeRecord extends AbstractValueRecord
{
    private float width;
    private float height;

    public SizeRecord(RecordBase src)
    {
        super(src);
    }

    public final boolean isCentered()
    {
        return testFlag(13);
    }

    public final float getWidth()
    {
        return width;
    }

    public final void setWidth(float value)
    {
        width = value;
    }

    public final float getHeight()
    {
        return height;
    }

    public final void setHeight(float value)
    {
        height = value;
    }
}
