package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Represents values of the Predictor tag.
/// </summary>
public final class Predictor extends EnumBase {

    /// <summary>
    /// No prediction scheme is used before coding.
    /// </summary>
    public static final int NO_PREDICTION = 1;

    /// <summary>
    /// Horizontal differencing.
    /// </summary>
    public static final int HORIZONTAL_DIFFERENCING = 2;

    static {
        // Only 1 and 2 are registered, and their names keep this exact casing, such as
        // Nopredictionschemeused.
        EnumBase.register(new EnumBase.SimpleEnumInfo(Predictor.class,
                Integer.class) {
            {
                addValue("Nopredictionschemeused", NO_PREDICTION);
                addValue("Horizontaldifferencing", HORIZONTAL_DIFFERENCING);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private Predictor() {
        super();
    }
}
