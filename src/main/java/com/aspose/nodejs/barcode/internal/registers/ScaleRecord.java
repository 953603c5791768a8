/*
 * Value record with a float scale field and a read-only integer index taken from the low flag part
 * through TypeUtil.toInt.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class ScaleRecord extends AbstractValueRecord
{
    private float scale;

    public ScaleRecord(RecordBase src)
    {
        super(src);
    }

    /**
     * There is no setter, so the index changes only through the base flags.
     */
    public final int getIndex()
    {
        return TypeUtil.toInt(getFlagsLow(), 6);
    }

    public final float getScale()
    {
        return scale;
    }

    public final void setScale(float value)
    {
        scale = value;
    }
}
