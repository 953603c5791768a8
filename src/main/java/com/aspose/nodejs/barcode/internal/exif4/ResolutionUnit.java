package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define resolution unit values
 </summary> */
public final class ResolutionUnit extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     No resolution unit
     </summary> */
    public static final int NONE = 1;
    /** <summary>
     Inch resolution unit
     </summary> */
    public static final int INCH = 2;
    /** <summary>
     Resolution unit in CM
     </summary> */
    public static final int CM = 3;

    static
    {
        // Starts at 1 for NONE; 0 has no member. Registered names differ only in case from the
        // constants and keep their numbers.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ResolutionUnit.class, Integer.class)
        {
            {
                addValue("None", (long)1);
                addValue("Inch", (long)2);
                addValue("Cm", (long)3);
            }
        });
    }

    private ResolutionUnit()
    {
    }
}
