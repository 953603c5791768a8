package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Direction reference values.
/// </summary>
public final class GpsReference extends EnumBase {

    /// <summary>
    /// A direction of true north. (0x54)
    /// </summary>
    public static final int TRUE_NORTH = 84;

    /// <summary>
    /// A direction of magnetic north. (0x4D)
    /// </summary>
    public static final int MAGNETIC = 77;

    /// <summary>
    /// The direction is unknown. (0x0000)
    /// </summary>
    public static final int UNKNOWN = 0;

    static {
        // TRUE_NORTH and MAGNETIC are registered under the single letters T and M, not their
        // constant names. UNKNOWN, at 0, is registered as Unknown.
        EnumBase.register(new EnumBase.SimpleEnumInfo(GpsReference.class,
                Integer.class) {
            {
                addValue("T", TRUE_NORTH);
                addValue("M", MAGNETIC);
                addValue("Unknown", UNKNOWN);
            }
        });
    }

    private GpsReference() {
        super();
    }
}
