package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants for Color space values
 </summary> */
public final class ColorSpace2 extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     constant for Standard RGB
     </summary> */
    public static final int SRGB = 1;
    /** <summary>
     Constant value for Adobe RGB
     </summary> */
    public static final int ADOBE_RGB = 2;
    /** <summary>
     constant for Uncalibrated
     </summary> */
    public static final int UNCALIBRATED = java.lang.Short.MAX_VALUE * 2 + 1;

    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ColorSpace2.class, Integer.class)
        {
            {
                addValue("SRgb", (long)1);
                addValue("AdobeRgb", (long)2);
                // Short.MAX_VALUE * 2 + 1 = 32767 * 2 + 1 = 65535, the largest unsigned 16-bit
                // value; the cast makes the arithmetic long, giving 65535L, equal to UNCALIBRATED.
                addValue("Uncalibrated", (long)java.lang.Short.MAX_VALUE * 2 + 1);
            }
        });
    }

    private ColorSpace2()
    {
    }
}
