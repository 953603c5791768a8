/*
 * Value record that carries a single transform matrix as its color space. The reference is stored
 * and returned without copying, so callers share the same matrix object.
 */
package com.aspose.nodejs.barcode.internal.registers;

public class ColorSpaceRecord extends AbstractValueRecord
{
    private com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix colorSpace;

    public ColorSpaceRecord(RecordBase src)
    {
        super(src);
    }

    public final com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix getColorSpace()
    {
        return colorSpace;
    }

    public final void setColorSpace(com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix value)
    {
        colorSpace = value;
    }
}
