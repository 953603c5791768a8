package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Provides enumerated values for the metering mode.
/// </summary>
public final class MeteringMode extends EnumBase {

    /// <summary>
    /// Unknown. (0x00)
    /// </summary>
    public static final int UNKNOWN = 0;

    /// <summary>
    /// Average. (0x01)
    /// </summary>
    public static final int AVERAGE = 1;

    /// <summary>
    /// Center weighted average. (0x02)
    /// </summary>
    public static final int CENTER_WEIGHTED_AVERAGE = 2;

    /// <summary>
    /// Spot. (0x03)
    /// </summary>
    public static final int SPOT = 3;

    /// <summary>
    /// Multi-spot (0x04)
    /// </summary>
    public static final int MULTI_SPOT = 4;

    /// <summary>
    /// Multi segment. (0x05)
    /// </summary>
    public static final int MULTI_SEGMENT = 5;

    /// <summary>
    /// Partial. (0x06)
    /// </summary>
    public static final int PARTIAL = 6;

    /// <summary>
    /// Other. (0xFF)
    /// </summary>
    public static final int OTHER = 255;

    static {
        // Registers 0 through 6 plus 255 for Other. The values 7 to 254 have no name.
        EnumBase.register(new EnumBase.SimpleEnumInfo(MeteringMode.class,
                Integer.class) {
            {
                addValue("Unknown", UNKNOWN);
                addValue("Average", AVERAGE);
                // The name is registered as Centerweightedaverage, in this casing, not matching
                // the constant name.
                addValue("Centerweightedaverage", CENTER_WEIGHTED_AVERAGE);
                addValue("Spot", SPOT);
                addValue("MultiSpot", MULTI_SPOT);
                addValue("MultiSegment", MULTI_SEGMENT);
                addValue("Partial", PARTIAL);
                addValue("Other", OTHER);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private MeteringMode() {
        super();
    }
}
