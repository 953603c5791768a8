package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define CMYK flag values
 </summary> */
final class CmykFlag extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     CMYK Mode
     </summary> */
    public static final int CMYK = 1;
    /** <summary>
     Not CMYK Mode
     </summary> */
    public static final int NOT_CMYK = 2;

    static
    {
        // There is no 0 member; a default int of 0 matches neither CMYK nor NOT_CMYK.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(CmykFlag.class, Integer.class)
        {
            {
                addValue("Cmyk", (long)1);
                addValue("NotCmyk", (long)2);
            }
        });
    }

    private CmykFlag()
    {
    }
}
