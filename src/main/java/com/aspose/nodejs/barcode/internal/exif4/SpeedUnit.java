package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants for measurement unit of speed
 </summary> */
final class SpeedUnit extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Define Speed in km/h unit
     </summary> */
    public static final int KMH = 75;
    /** <summary>
     Define speed in mph unit
     </summary> */
    public static final int MPH = 77;
    /** <summary>
     Define speed in knots units
     </summary> */
    public static final int KNOTS = 78;

    static
    {
        // Names registered here are matched to the numbers of KMH, MPH and KNOTS; the values are
        // not contiguous and 76 belongs to none.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SpeedUnit.class, Integer.class)
        {
            {
                addValue("Kmh", (long)75);
                addValue("Mph", (long)77);
                addValue("Knots", (long)78);
            }
        });
    }

    /**
     * Private, so the class only serves its constants.
     */
    private SpeedUnit()
    {
    }
}
