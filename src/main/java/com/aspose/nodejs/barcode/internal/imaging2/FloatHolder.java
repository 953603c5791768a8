/*
 * Mutable holder for a single float that one method can set and another read back; it starts at 0.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;

@ApiAnnotation
public class FloatHolder
{
    private float value;
        
    public final float getValue()
    {
        return value;
    }
        
    public final void setValue(float value)
    {
        this.value = value;
    }
}
