package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define value for contrast setting
 </summary> */
public final class ContrastSetting extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Normal Constrast
     </summary> */
    public static final int NORMAL = 0;
    /** <summary>
     Low Constrast
     </summary> */
    public static final int LOW = 1;
    /** <summary>
     High Constrast
     </summary> */
    public static final int HIGH = 2;

    static
    {
        // Same numbers as LevelSetting: 0 normal, 1 low, 2 high; a default int of 0 equals NORMAL.
        // Registered names keep the numbers of the constants.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ContrastSetting.class, Integer.class)
        {
            {
                addValue("Normal", (long)0);
                addValue("Low", (long)1);
                addValue("High", (long)2);
            }
        });
    }

    private ContrastSetting()
    {
    }
}
