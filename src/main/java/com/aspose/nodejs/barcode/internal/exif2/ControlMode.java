package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Auto or manual control mode.
/// </summary>
public final class ControlMode extends EnumBase {

    /// <summary>
    /// Indicates the mode is set to 'auto'. (0x0000)
    /// </summary>
    public static final int AUTO = 0;

    /// <summary>
    /// Indicates the mode is set to 'manual'. (0x0001)
    /// </summary>
    public static final int MANUAL = 1;

    static {
        // Auto is 0 and Manual is 1; no other value is registered.
        EnumBase.register(new EnumBase.SimpleEnumInfo(ControlMode.class,
                Integer.class) {
            {
                addValue("Auto", AUTO);
                addValue("Manual", MANUAL);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private ControlMode() {
        super();
    }
}
