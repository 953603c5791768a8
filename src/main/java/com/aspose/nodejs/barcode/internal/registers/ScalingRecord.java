/*
 * Style record for scaling: a byte value through the low-byte accessors, enabled and active
 * switches in flag bits 14 and 11, and plain fields for a float ratio, a count and a target array
 * kept by reference.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class ScalingRecord extends BaseStyle
{
    private float ratio;
    private int count;
    private com.aspose.nodejs.barcode.internal.math.SystemArray target;

    public ScalingRecord(RecordBase src)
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
     * Bit 11 is separate from bit 14, so a record can be active without being enabled, and the
     * other way round.
     */
    public final boolean isActive()
    {
        return testFlag(11);
    }

    public final void setActive(boolean value)
    {
        setFlag(11, value);
    }

    public final float getRatio()
    {
        return ratio;
    }

    public final void setRatio(float value)
    {
        ratio = value;
    }

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }

    public final com.aspose.nodejs.barcode.internal.math.SystemArray getTarget()
    {
        return target;
    }

    public final void setTarget(com.aspose.nodejs.barcode.internal.math.SystemArray value)
    {
        target = value;
    }
}
