package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Unit of speed measurement.
/// </summary>
public final class SpeedUnit extends EnumBase {

    /// <summary>
    /// Kilometers per hour (0x4B)
    /// </summary>
    public static final int KMH = 75;

    /// <summary>
    /// Miles per hour (0x4D)
    /// </summary>
    public static final int MPH = 77;

    /// <summary>
    /// Knots (0x4E)
    /// </summary>
    public static final int KNOTS = 78;

    /// <summary>
    /// Unknown.
    /// </summary>
    public static final int UNKNOWN = 0;

    /// <summary>
    /// Kilometers per hour, the same value as KMH.
    /// </summary>
    public static final int KILOMETERS_PER_HOUR = KMH;

    /// <summary>
    /// Miles per hour, the same value as MPH.
    /// </summary>
    public static final int MILES_PER_HOUR = MPH;

    static {
        // Registers the three units and Unknown. The values 75, 77 and 78 are not consecutive, so none can be
        // derived from another.
        EnumBase.register(new EnumBase.SimpleEnumInfo(SpeedUnit.class,
                Integer.class) {
            {
                addValue("Kmh", KMH);
                addValue("Mph", MPH);
                addValue("Knots", KNOTS);
                addValue("Unknown", UNKNOWN);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private SpeedUnit() {
        super();
    }
}
