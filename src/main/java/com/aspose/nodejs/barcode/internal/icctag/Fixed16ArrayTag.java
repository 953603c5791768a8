/*
 * Reads a tag whose type must be s15Fixed16ArrayType: the common header, then nine signed
 * fixed-point values, which getValues returns.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

public class Fixed16ArrayTag extends Tag
{

    private byte[] bytes;
    private float[] values = new float[9];

    @Override
    public void read(IccReader reader)
    {
        type = (int) reader.readUInt32();
        validateType();
        reserved = reader.readUInt32();
        // Exactly nine values are read whatever the tag's length, and they replace the initial
        // array.
        values = reader.readFixed16s(9);
    }

    protected void validateType()
    {
        if (type != IccTagType.s15Fixed16ArrayType)
            throw new ColorProfileException();
    }

    public final float[] getValues()
    {
        // Returns the stored array itself, so any change the caller makes shows in the tag.
        return values;
    }


}
