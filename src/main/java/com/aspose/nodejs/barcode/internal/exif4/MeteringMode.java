package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define Constants for metering mode
 </summary> */
public final class MeteringMode extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Unknown Mode
     </summary> */
    public static final int UNKNOWN = 0;
    /** <summary>
     Average Metering Mode
     </summary> */
    public static final int AVERAGE = 1;
    /** <summary>
     Center Weighted Average Metering Mode
     </summary> */
    public static final int CENTER_WEIGHTED_AVERAGE = 2;
    /** <summary>
     Spot Metering Mode
     </summary> */
    public static final int SPOT = 3;
    /** <summary>
     MultiSpot Metering Mode
     </summary> */
    public static final int MULTI_SPOT = 4;
    /** <summary>
     MultiSegment Metering Mode
     </summary> */
    public static final int MULTI_SEGMENT = 5;
    /** <summary>
     Partial Metering Mode
     </summary> */
    public static final int PARTIAL = 6;
    /** <summary>
     Other Metering Mode
     </summary> */
    public static final int OTHER = 255;

    static
    {
        // Values 0 to 6 are contiguous, then 7 to 254 are unused and OTHER sits at 255, the
        // largest unsigned byte value. Registered names differ in spelling from the constants, for
        // example "Centerweightedaverage" for CENTER_WEIGHTED_AVERAGE, but use the same numbers.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(MeteringMode.class, Integer.class)
        {
            {
                addValue("Unknown", (long)0);
                addValue("Average", (long)1);
                addValue("Centerweightedaverage", (long)2);
                addValue("Spot", (long)3);
                addValue("MultiSpot", (long)4);
                addValue("MultiSegment", (long)5);
                addValue("Partial", (long)6);
                addValue("Other", (long)255);
            }
        });
    }

    private MeteringMode()
    {
    }
}
