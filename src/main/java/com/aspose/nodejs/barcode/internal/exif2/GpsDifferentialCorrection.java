/*
 * Defines the two integer codes for whether a GPS measurement used differential correction, and
 * registers each under a display name with EnumBase in a static block when the class loads.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class GpsDifferentialCorrection extends EnumBase
{
    /** 
     Measurement without differential correction
    */
    public final static int WITHOUT_CORRECTION = 0;

    /** 
     Differential correction applied
    */
    public final static int CORRECTION_APPLIED = 1;

    static 
    {
        register(new SimpleEnumInfo(GpsDifferentialCorrection.class, Integer.class) 
        {
            {
            addValue("WithoutCorrection", WITHOUT_CORRECTION);
            addValue("CorrectionApplied", CORRECTION_APPLIED);}        });
    }

    /**
     * Private so the class is never instantiated and serves only as a holder of constants.
     */
    private GpsDifferentialCorrection(){}
}
