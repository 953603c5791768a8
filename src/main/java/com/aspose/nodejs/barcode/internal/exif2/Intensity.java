package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Specifies an intensity type.
/// </summary>
public final class Intensity extends EnumBase {

    /// <summary>
    /// Normal.
    /// </summary>
    public static final int NORMAL = 0;

    /// <summary>
    /// Low.
    /// </summary>
    public static final int LOW = 1;

    /// <summary>
    /// High.
    /// </summary>
    public static final int HIGH = 2;

    static {
        // Registers 0, 1 and 2. Normal is 0, so zero names a value rather than meaning unset.
        EnumBase.register(new EnumBase.SimpleEnumInfo(Intensity.class,
                Integer.class) {
            {
                addValue("Normal", NORMAL);
                addValue("Low", LOW);
                addValue("High", HIGH);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private Intensity() {
        super();
    }
}
