/*
 * Record carrying a raw byte array, stored by reference, whose flags may only be set to zero.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;

public class DataRecord extends RecordBase
{
    private byte[] data;

    public DataRecord(RecordBase src)
    {
        super(src);
    }

    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        data = value;
    }

    @Override
    public short getFlags()
    {
        return super.getFlags();
    }

    // data records accept no flags
    @Override
    public void setFlags(short value)
    {
        // Any nonzero value throws ArgumentOutOfRangeException before reaching the base class, so
        // this override only ever passes 0 on.
        if (value != 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        super.setFlags(value);
    }
}
