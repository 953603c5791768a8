/*
 * Style record with a byte value through the low-byte accessors and an integer parity capped at
 * 63.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

public class ParityRecord extends BaseStyle
{
    private int parity;

    public ParityRecord(RecordBase src)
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

    public final int getParity()
    {
        return parity;
    }

    public final void setParity(int value)
    {
        // Only the upper bound is checked. For example, 63 is stored but 64 throws
        // ArgumentOutOfRangeException, and negative values are accepted.
        if (value > 63)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        parity = value;
    }
}
