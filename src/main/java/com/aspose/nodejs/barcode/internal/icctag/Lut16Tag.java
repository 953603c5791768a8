/*
 * Reads the 16-bit form of the lookup-table tag by reusing Lut8Tag.read and overriding only what
 * differs. Each curve's entry count is read from the stream, samples are 16-bit, and the CLUT gets
 * an entry size of 2.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

public class Lut16Tag extends Lut8Tag
{
    @Override
    protected int readEntryCount(IccReader reader)
    {
        return reader.readUInt16();
    }
    
    @Override
    protected float[] readTable(IccReader reader, int entryCount)
    {
        // Masking keeps the count in 0..65535.
        return reader.readNormalizedUInt16s(entryCount & 0xFFFF);
    }

    @Override
    protected void validateType()
    {
        if (type != IccTagType.lut16Type)
            throw new ColorProfileException();
    }
    @Override
    protected byte getEntrySize()
    {
        return 2;
      };
    @Override
    public boolean isSixteenBit()
    {
        return true;
    }
}
