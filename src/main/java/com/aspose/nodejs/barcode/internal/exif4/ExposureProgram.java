package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constant values of Exposure Program
 </summary> */
public final class ExposureProgram extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Not defined mode
     </summary> */
    public static final int NOT_DEFINED = 0;
    /** <summary>
     Manual Mode
     </summary> */
    public static final int MANUAL = 1;
    /** <summary>
     Auto Mode
     </summary> */
    public static final int AUTO = 2;
    /** <summary>
     Aperture priority Mode
     </summary> */
    public static final int APERTURE_PRIORITY = 3;
    /** <summary>
     Shutter priority mode
     </summary> */
    public static final int SHUTTER_PRIORITY = 4;
    /** <summary>
     Creative Program mode. Biased toward depth of field
     </summary> */
    public static final int CREATIVE_PROGRAM = 5;
    /** <summary>
     Action Program mode. Biased toward fast shutter speed
     </summary> */
    public static final int ACTION_PROGRAM = 6;
    /** <summary>
     Portrait Mode
     </summary> */
    public static final int PORTRAIT_MODE = 7;
    /** <summary>
     Landscape Mode
     </summary> */
    public static final int LANDSCAPE_MODE = 8;

    static
    {
        // Values 0 to 8 without gaps; 0 is NOT_DEFINED, so a default int of 0 means no program
        // set. Registered names are spelled differently from the constants, for example
        // "Aperturepriority" for APERTURE_PRIORITY, and a rename must keep each number. AUTO here
        // is 2 while ExposureMode.AUTO is 0; the two sets of numbers are separate.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(ExposureProgram.class, Integer.class)
        {
            {
                addValue("Notdefined", (long)0);
                addValue("Manual", (long)1);
                addValue("Auto", (long)2);
                addValue("Aperturepriority", (long)3);
                addValue("Shutterpriority", (long)4);
                addValue("Creativeprogram", (long)5);
                addValue("Actionprogram", (long)6);
                addValue("Portraitmode", (long)7);
                addValue("Landscapemode", (long)8);
            }
        });
    }

    private ExposureProgram()
    {
    }
}
