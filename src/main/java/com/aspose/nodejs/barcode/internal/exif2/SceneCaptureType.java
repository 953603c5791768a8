package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Provides enumerated values for the scene capture type.
/// </summary>
public final class SceneCaptureType extends EnumBase {

    /// <summary>
    /// Standard.
    /// </summary>
    public static final int STANDARD = 0;

    /// <summary>
    /// Landscape.
    /// </summary>
    public static final int LANDSCAPE = 1;

    /// <summary>
    /// Portrait.
    /// </summary>
    public static final int PORTRAIT = 2;

    /// <summary>
    /// Night scene.
    /// </summary>
    public static final int NIGHT_SCENE = 3;

    static {
        // Registers 0 through 3 with no gaps, and Standard takes 0.
        EnumBase.register(new EnumBase.SimpleEnumInfo(SceneCaptureType.class,
                Integer.class) {
            {
                addValue("Standard", STANDARD);
                addValue("Landscape", LANDSCAPE);
                addValue("Portrait", PORTRAIT);
                addValue("NightScene", NIGHT_SCENE);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private SceneCaptureType() {
        super();
    }
}
