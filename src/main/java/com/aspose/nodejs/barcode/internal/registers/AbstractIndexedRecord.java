/*
 * Abstract record base that reads and writes a four-bit index inside the inherited flags without
 * disturbing the other flag bits.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class AbstractIndexedRecord extends RecordBase
{
    protected AbstractIndexedRecord(RecordBase src)
    {
        super(src);
    }

    // the index is kept in bits 8 to 11 of the flags
    final byte getIndexBits()
    {
        return (byte) ((getFlags() & 0xF00) >> 8);
    }

    /**
     * Converts the value with TypeUtil.toInt, keeps its low four bits and shifts them up. For
     * example, a converted 0x1A keeps only 0xA and becomes 0xA00. Clearing bits 8 to 11 before the
     * OR stops an old index from mixing with the new one.
     */
    final void setIndexBits(byte value)
    {
        short bits = (short) ((TypeUtil.toInt(value, 6) & 0x0F) << 8);

        setFlags((short) (getFlags() & ~0xF00));
        setFlags((short) (getFlags() | bits));
    }
}
