package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Expresses the color space flag.
/// </summary>
public final class ColorSpace extends EnumBase {

    /// <summary>
    /// sRGB color space. (0x0001)
    /// </summary>
    public static final int SRGB = 1;

    /// <summary>
    /// Adobe RGB color space. (0x0002)
    /// </summary>
    public static final int ADOBE_RGB = 2;

    /// <summary>
    /// Any uncalibrated color space. (0xFFFF)
    /// </summary>
    public static final int UNCALIBRATED = 65535;

    static {
        // Registers each name with its int value. UNCALIBRATED is 65535, the largest value that
        // fits in 16 unsigned bits.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ColorSpace.class,
                Integer.class) {
            {
                addValue("sRGB", SRGB);
                addValue("AdobeRGB", ADOBE_RGB);
                addValue("Uncalibrated", UNCALIBRATED);
            }
        });
    }

    /**
     * Constants only; the private constructor blocks instances.
     */
    private ColorSpace() {
        super();
    }
}
