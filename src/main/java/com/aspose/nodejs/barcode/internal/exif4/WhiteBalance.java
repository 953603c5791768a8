package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants values of white balance
 </summary> */
public final class WhiteBalance extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     value is automatic
     </summary> */
    public static final int AUTO = 0;
    /** <summary>
     value flag is manual
     </summary> */
    public static final int MANUAL = 1;
    /** <summary>
     value for auto bracket
     </summary> */
    public static final int AUTO_BRACKET = 2;

    static
    {
        // Values 0 to 2 without gaps; 0 is AUTO. Registered names differ in spelling, for example
        // "AutoBracket" for AUTO_BRACKET, but keep the same numbers.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(WhiteBalance.class, Integer.class)
        {
            {
                addValue("Auto", (long)0);
                addValue("Manual", (long)1);
                addValue("AutoBracket", (long)2);
            }
        });
    }

    private WhiteBalance()
    {
    }
}
