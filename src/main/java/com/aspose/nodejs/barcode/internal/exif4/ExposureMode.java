package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 define values for exposure mode
 </summary> */
public final class ExposureMode extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Auto exposure mode
     </summary> */
    public static final int AUTO = 0;
    /** <summary>
     Manual exposure mode
     </summary> */
    public static final int MANUAL = 1;

    static
    {
        // Only 0 and 1 are registered; 0 is AUTO, so a default int of 0 equals automatic exposure.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ExposureMode.class, Integer.class)
        {
            {
                addValue("Auto", (long)0);
                addValue("Manual", (long)1);
            }
        });
    }

    private ExposureMode()
    {
    }
}
