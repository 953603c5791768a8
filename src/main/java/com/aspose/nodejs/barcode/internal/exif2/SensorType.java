package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// The image sensor type on the camera, or input device.
/// </summary>
public final class SensorType extends EnumBase {

    /// <summary>
    /// Not Defined (0x0001)
    /// </summary>
    public static final int NOT_DEFINED = 1;

    /// <summary>
    /// One-chip color area. (0x0002)
    /// </summary>
    public static final int ONE_CHIP_COLOR_AREA = 2;

    /// <summary>
    /// Two-chip color area. (0x0003)
    /// </summary>
    public static final int TWO_CHIP_COLOR_AREA = 3;

    /// <summary>
    /// Three-chip color area. (0x0004)
    /// </summary>
    public static final int THREE_CHIP_COLOR_AREA = 4;

    /// <summary>
    /// Color sequential area. (0x0005)
    /// </summary>
    public static final int COLOR_SEQUENTIAL_AREA = 5;

    /// <summary>
    /// Trilinear sensor. (0x0007)
    /// </summary>
    public static final int TRILINEAR_SENSOR = 7;

    /// <summary>
    /// Color sequential linear. (0x0008)
    /// </summary>
    public static final int COLOR_SEQUENTIAL_LINEAR = 8;

    static {
        // Registers 1 to 5, then 7 and 8. Value 6 has no name, so the values are not a contiguous
        // range.
        EnumBase.register(new EnumBase.SimpleEnumInfo(SensorType.class,
                Integer.class) {
            {
                // Several names are lowercase after the first letter, such as Notdefined, and are
                // registered exactly as written.
                addValue("Notdefined", NOT_DEFINED);
                addValue("OneChipColorArea", ONE_CHIP_COLOR_AREA);
                addValue("TwoChipColorArea", TWO_CHIP_COLOR_AREA);
                addValue("ThreeChipColorArea", THREE_CHIP_COLOR_AREA);
                addValue("Colorsequentialarea", COLOR_SEQUENTIAL_AREA);
                addValue("Trilinearsensor", TRILINEAR_SENSOR);
                addValue("Colorsequentiallinear", COLOR_SEQUENTIAL_LINEAR);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private SensorType() {
        super();
    }
}
