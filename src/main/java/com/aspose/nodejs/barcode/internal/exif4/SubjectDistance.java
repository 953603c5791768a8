package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define Subject Distance values
 </summary> */
public final class SubjectDistance extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Subject Distance is UnKnown
     </summary> */
    public static final int UNKNOWN = 0;
    /** <summary>
     Subject Distance is Macro
     </summary> */
    public static final int MACRO = 1;
    /** <summary>
     Subject Distance is Close View
     </summary> */
    public static final int CLOSE_VIEW = 2;
    /** <summary>
     Subject Distance is Distant View
     </summary> */
    public static final int DISTANT_VIEW = 3;

    static
    {
        // Values 0 to 3 without gaps; 0 means unknown, so a default int of 0 equals UNKNOWN.
        // Registered names carry the same numbers as the constants and change with them.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SubjectDistance.class, Integer.class)
        {
            {
                addValue("Unknown", (long)0);
                addValue("Macro", (long)1);
                addValue("CloseView", (long)2);
                addValue("DistantView", (long)3);
            }
        });
    }

    private SubjectDistance()
    {
    }
}
