package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/** 
 Specifies the unit used to express the GPS receiver speed of movement.
*/
public final class SpeedUnit extends EnumBase
{
    /** 
     Kilometers per hour.
    */
    public final static int KILOMETERS_PER_HOUR = 75;

    /** 
     Miles per hour.
    */
    public final static int MILES_PER_HOUR = 77;

    /** 
     Knots.
    */
    public final static int KNOTS = 78;

    /** 
     Unknown.
    */
    public final static int UNKNOWN = 0;

    static 
    {
        register(new SimpleEnumInfo(SpeedUnit.class, Integer.class) 
        {
            {
            addValue("", KILOMETERS_PER_HOUR);
            addValue("", MILES_PER_HOUR);
            addValue("", KNOTS);
            addValue("Unknown", UNKNOWN);}        });
    }

    private SpeedUnit(){}
}
