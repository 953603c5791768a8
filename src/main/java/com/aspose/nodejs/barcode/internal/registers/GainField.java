/*
 * Header field that exposes a byte value: TypeUtil.toByte converts the low flag part on read, and
 * setFlagsLow stores it on write.
 */
package com.aspose.nodejs.barcode.internal.registers;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GainField extends HeaderBase
{
    public GainField(RecordBase src)
    {
        super(src);
    }

    public final byte getValue()
    {
        return TypeUtil.toByte(Byte.valueOf(getFlagsLow()), 6);
    }

    public final void setValue(byte value)
    {
        setFlagsLow(value);
    }
}
