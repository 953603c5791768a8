/*
 * Header field that stores a value in part of the flags word and leaves the top four bits alone.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

public class ValueField extends HeaderBase
{
    public ValueField(RecordBase src)
    {
        super(src);
    }

    // the value is kept in the lower 12 bits of the flags
    public final short getValue()
    {
        return (short) (getFlags() & 0xFFF);
    }

    public final void setValue(short value)
    {
        // Accepts 0 to 4095, and out-of-range values throw before any flags change. Clearing then
        // OR-ing keeps bits 12 to 15: for example, flags 0xA123 with value 0x045 become 0xA045.
        if (value >= 0 && value <= 0xFFF)
        {
            setFlags((short) (getFlags() & ~0xFFF));
            setFlags((short) (getFlags() | value));
        }
        else
        {
            throw new ArgumentOutOfRangeException("value");
        }
    }
}
