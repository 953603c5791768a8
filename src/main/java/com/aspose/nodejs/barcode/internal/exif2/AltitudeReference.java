package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the altitude used as the reference altitude.
*/
public final class AltitudeReference extends EnumBase
{
    /** 
     Sea level reference.
    */
    public final static byte ABOVE_SEA_LEVEL = (byte)0;

    /** 
     Values less than sea level.
    */
    public final static byte BELOW_SEA_LEVEL = (byte)1;

    static 
    {
        register(new SimpleEnumInfo(AltitudeReference.class, Byte.class) 
        {
            {
            addValue("AboveSeaLevel", ABOVE_SEA_LEVEL);
            addValue("BelowSeaLevel", BELOW_SEA_LEVEL);}        });
    }

    private AltitudeReference(){}
}
