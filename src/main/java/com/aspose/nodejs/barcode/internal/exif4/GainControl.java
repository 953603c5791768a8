package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants for gain control
 </summary> */
public final class GainControl extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     no gain control
     </summary> */
    public static final int NONE = 0;
    /** <summary>
     low gain up
     </summary> */
    public static final int LOW_GAIN_UP = 1;
    /** <summary>
     high gain up
     </summary> */
    public static final int HIGH_GAIN_UP = 2;
    /** <summary>
     low gain down
     </summary> */
    public static final int LOW_GAIN_DOWN = 3;
    /** <summary>
     high gain down
     </summary> */
    public static final int HIGH_GAIN_DOWN = 4;

    static
    {
        // Values run 0 to 4 without gaps; 0 is NONE, so a default int of 0 equals no gain control.
        // Registered names use the same numbers as the constants and must change with them.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(GainControl.class, Integer.class)
        {
            {
                addValue("None", (long)0);
                addValue("LowGainUp", (long)1);
                addValue("HighGainUp", (long)2);
                addValue("LowGainDown", (long)3);
                addValue("HighGainDown", (long)4);
            }
        });
    }

    private GainControl()
    {
    }
}
