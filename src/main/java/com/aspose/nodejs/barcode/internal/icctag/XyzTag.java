/*
 * Reads a tag whose type must be xyzType: the common header, then three signed fixed-point numbers
 * into an XyzValue that the tag keeps.
 */
package com.aspose.nodejs.barcode.internal.icctag;

import com.aspose.nodejs.barcode.internal.icc.IccReader;
import com.aspose.nodejs.barcode.internal.icc.XyzValue;
import com.aspose.nodejs.barcode.internal.icc2.ColorProfileException;

public class XyzTag extends LutTag
{
    private XyzValue xyz = new XyzValue();

    @Override
    public void read(IccReader reader)
    {
        type = (int) reader.readUInt32();
        validateType();
        // Each of the next three 32-bit reads is cast to int, so it is signed before the division
        // by 65536: 0x00010000 gives 1.0 and 0xFFFF0000 gives -1.0.
        reserved = reader.readUInt32();
        //XYZNumber
        xyz.xComponent = (int) reader.readUInt32() / 65536f;
        xyz.yComponent = (int) reader.readUInt32() / 65536f;
        xyz.zComponent = (int) reader.readUInt32() / 65536f;
    }
    
    protected void validateType()
    {
        if (type != IccTagType.xyzType)
            throw new ColorProfileException();
    }
    
    public final XyzValue getXyz() {
        // Returns the held XyzValue itself, not a copy.
        return xyz;
}
}
