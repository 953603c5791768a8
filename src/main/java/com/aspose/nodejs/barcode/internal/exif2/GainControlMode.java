package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Provides enumerated values for gain control.
/// </summary>
public final class GainControlMode extends EnumBase {

    /// <summary>
    /// None.
    /// </summary>
    public static final int NONE = 0;

    /// <summary>
    /// Low gain up.
    /// </summary>
    public static final int LOW_GAIN_UP = 1;

    /// <summary>
    /// High gain up.
    /// </summary>
    public static final int HIGH_GAIN_UP = 2;

    /// <summary>
    /// Low gain down.
    /// </summary>
    public static final int LOW_GAIN_DOWN = 3;

    /// <summary>
    /// High gain down.
    /// </summary>
    public static final int HIGH_GAIN_DOWN = 4;

    static {
        // Registers 0 to 4 in order. Zero is a real mode, None, rather than an absent value.
        EnumBase.register(new EnumBase.SimpleEnumInfo(GainControlMode.class,
                Integer.class) {
            {
                addValue("None", NONE);
                addValue("LowGainUp", LOW_GAIN_UP);
                addValue("HighGainUp", HIGH_GAIN_UP);
                addValue("LowGainDown", LOW_GAIN_DOWN);
                addValue("HighGainDown", HIGH_GAIN_DOWN);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private GainControlMode() {
        super();
    }
}
