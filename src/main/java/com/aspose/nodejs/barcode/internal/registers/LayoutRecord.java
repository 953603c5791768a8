/*
 * Style record for layout: an enabled switch in flag bit 14, a byte value through the low-byte
 * accessors, and plain fields for offset, length, a float scale, depth and a target array held by
 * reference.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class LayoutRecord extends BaseStyle
{
    private int offset;
    private int length;
    private float scale;
    private int depth;
    private com.aspose.nodejs.barcode.internal.math.SystemArray target;

    public LayoutRecord(RecordBase src)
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

    public final float getScale()
    {
        return scale;
    }

    public final void setScale(float value)
    {
        scale = value;
    }

    public final int getOffset()
    {
        return offset;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    /**
     * getRunLength and setRunLength read and write the length field. There is no other length
     * member in this class.
     */
    public final int getRunLength()
    {
        return length;
    }

    public final void setRunLength(int value)
    {
        length = value;
    }

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    /**
     * The target array is shared with the caller, not copied.
     */
    public final com.aspose.nodejs.barcode.internal.math.SystemArray getTarget()
    {
        return target;
    }

    public final void setTarget(com.aspose.nodejs.barcode.internal.math.SystemArray value)
    {
        target = value;
    }
}
