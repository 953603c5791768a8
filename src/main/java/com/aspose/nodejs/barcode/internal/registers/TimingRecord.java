/*
 * Style record for timing: a byte value through the low-byte accessors, three switches in flag
 * bits 14 (enabled), 13 (visible) and 11 (active), and an index and a target array in plain
 * fields.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class TimingRecord extends BaseStyle
{
    private int index;
    private com.aspose.nodejs.barcode.internal.math.SystemArray target;

    public TimingRecord(RecordBase src)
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

    public final boolean isActive()
    {
        return testFlag(11);
    }

    public final void setActive(boolean value)
    {
        setFlag(11, value);
    }

    public final boolean isVisible()
    {
        return testFlag(13);
    }

    public final void setVisible(boolean value)
    {
        setFlag(13, value);
    }

    /**
     * The index is a plain field, unrelated to any flag bits.
     */
    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int value)
    {
        index = value;
    }

    /**
     * The array is stored and returned by reference, so the caller and the record share it.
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
