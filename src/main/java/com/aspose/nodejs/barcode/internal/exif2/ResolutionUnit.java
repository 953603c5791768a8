package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Unit of measurement for XResolution and YResolution.
/// </summary>
public final class ResolutionUnit extends EnumBase {

    /// <summary>
    /// No unit of measurement. (0x0001)
    /// </summary>
    public static final int NONE = 1;

    /// <summary>
    /// Inches. (0x0002)
    /// </summary>
    public static final int INCH = 2;

    /// <summary>
    /// Centimeters. (0x0003)
    /// </summary>
    public static final int CM = 3;

    static {
        // Units start at 1, None, so 0 has no registered name. INCH is 2, not 1.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ResolutionUnit.class,
                Integer.class) {
            {
                addValue("None", NONE);
                addValue("Inch", INCH);
                addValue("Cm", CM);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private ResolutionUnit() {
        super();
    }
}
