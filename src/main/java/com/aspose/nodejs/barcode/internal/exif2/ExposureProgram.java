package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// The class of the program used by the camera to set
/// exposure when the picture is taken.
/// </summary>
public final class ExposureProgram extends EnumBase {

    /// <summary>
    /// Not defined (0x0000)
    /// </summary>
    public static final int NOT_DEFINED = 0;

    /// <summary>
    /// Manual (0x0001)
    /// </summary>
    public static final int MANUAL = 1;

    /// <summary>
    /// AE program. (0x0002)
    /// </summary>
    public static final int AUTO = 2;

    /// <summary>
    /// Aperture-priority AE. (0x0003)
    /// </summary>
    public static final int APERTURE_PRIORITY = 3;

    /// <summary>
    /// Shutter speed priority AE. (0x0004)
    /// </summary>
    public static final int SHUTTER_PRIORITY = 4;

    /// <summary>
    /// Creative program. (0x0005)
    /// </summary>
    public static final int CREATIVE_PROGRAM = 5;

    /// <summary>
    /// Action program. (0x0006)
    /// </summary>
    public static final int ACTION_PROGRAM = 6;

    /// <summary>
    /// Portrait mode. (0x0007)
    /// </summary>
    public static final int PORTRAIT_MODE = 7;

    /// <summary>
    /// Landscape mode. (0x0008)
    /// </summary>
    public static final int LANDSCAPE_MODE = 8;

    static {
        // Registers 0 to 8 without gaps, with NOT_DEFINED at 0.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ExposureProgram.class,
                Integer.class) {
            {
                addValue("Notdefined", NOT_DEFINED);
                addValue("Manual", MANUAL);
                // AUTO, value 2, is the AE program mode and is registered as Auto.
                addValue("Auto", AUTO);
                // From here the names are lowercase after the first letter, such as
                // Aperturepriority, and are registered exactly so.
                addValue("Aperturepriority", APERTURE_PRIORITY);
                addValue("Shutterpriority", SHUTTER_PRIORITY);
                addValue("Creativeprogram", CREATIVE_PROGRAM);
                addValue("Actionprogram", ACTION_PROGRAM);
                addValue("Portraitmode", PORTRAIT_MODE);
                addValue("Landscapemode", LANDSCAPE_MODE);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private ExposureProgram() {
        super();
    }
}
