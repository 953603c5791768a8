package com.aspose.nodejs.barcode.internal.options2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;
import com.aspose.nodejs.barcode.internal.math.TypeAnnotation;

/**
 * Set of possible barcode rotations by 90 degree.
 */
@TypeAnnotation
public final class RotationType extends EnumBase {
    /**
     * Rotation angle is 0.
     */
    public static final int NO_ROTATE = 0;

    /**
     * Rotation angle is 90.
     */
    public static final int ROTATE_90 = 90;

    /**
     * Rotation angle is 180.
     */
    public static final int ROTATE_180 = 180;

    /**
     * Rotation angle is 270.
     */
    public static final int ROTATE_270 = 270;

    /**
     * Not instantiable; rotations are used only as int constants.
     */
    private RotationType() {
    }

    static {
        // The registered names and values must stay in step with the constants above. Each value
        // is the angle in degrees.
        register(new EnumBase.FlagEnumInfo(RotationType.class, Integer.class) {
            {
                addValue("NoRotate", 0L);
                addValue("Rotate90", 90L);
                addValue("Rotate180", 180L);
                addValue("Rotate270", 270L);

            }
        });

    }
}
