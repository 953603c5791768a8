package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define values for Direction Reference
 </summary> */
final class DirectionReference extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Reference T value
     </summary> */
    public static final int T = 84;
    /** <summary>
     Reference M value
     </summary> */
    public static final int M = 77;
    /** <summary>
     Unknown value
     </summary> */
    public static final int UNKNOWN = 0;

    static
    {
        // Values are not contiguous: 0 is UNKNOWN and the other two are 77 and 84, registered
        // under the same names as the constants.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(DirectionReference.class, Integer.class)
        {
            {
                addValue("T", (long)84);
                addValue("M", (long)77);
                addValue("Unknown", (long)0);
            }
        });
    }

    private DirectionReference()
    {
    }
}
