package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the reference for giving the direction of the image when it was captured.
*/
public final class DirectionReference extends EnumBase
{
    /** 
     True direction.
    */
    public final static int TRUE_DIRECTION = 84;

    /** 
     Magnetic direction.
    */
    public final static int MAGNETIC_DIRECTION = 77;

    static 
    {
        register(new SimpleEnumInfo(DirectionReference.class, Integer.class) 
        {
            {
            addValue("TrueDirection", TRUE_DIRECTION);
            addValue("MagneticDirection", MAGNETIC_DIRECTION);}        });
    }

    private DirectionReference(){}
}
