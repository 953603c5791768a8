/*
 * Record exposing two parts of one record: a four-bit index through the inherited index-bit
 * helpers and a byte value through the low-byte accessors.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ColorIndexField extends AbstractIndexedRecord
{
    public ColorIndexField(RecordBase src)
    {
        super(src);
    }

    public final byte getIndex()
    {
        return TypeUtil.toByte(Byte.valueOf(getIndexBits()), 6);
    }

    /**
     * Only the low four bits of the value survive, so 16 is stored as 0.
     */
    public final void setIndex(byte value)
    {
        setIndexBits(value);
    }

    public final byte getValue()
    {
        return getLowByte();
    }

    public final void setValue(byte value)
    {
        setLowByte(value);
    }
}
