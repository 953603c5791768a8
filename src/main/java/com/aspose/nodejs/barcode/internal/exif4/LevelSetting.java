package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants for level setting
 </summary> */
public final class LevelSetting extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Normal value
     </summary> */
    public static final int NORMAL = 0;
    /** <summary>
     Low value
     </summary> */
    public static final int LOW = 1;
    /** <summary>
     High value
     </summary> */
    public static final int HIGH = 2;

    static
    {
        // Values 0 to 2 match ContrastSetting number for number; 0 is NORMAL, so a default int of
        // 0 reads as normal.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(LevelSetting.class, Integer.class)
        {
            {
                addValue("Normal", (long)0);
                addValue("Low", (long)1);
                addValue("High", (long)2);
            }
        });
    }

    private LevelSetting()
    {
    }
}
