package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Provides enumerated values for the rendering process.
/// </summary>
public final class RenderingProcess extends EnumBase {

    /// <summary>
    /// Normal process.
    /// </summary>
    public static final int NORMAL = 0;

    /// <summary>
    /// Custom process.
    /// </summary>
    public static final int CUSTOM = 1;

    static {
        // Registers 0 and 1 as NormalProcess and CustomProcess, names that differ from the
        // constants NORMAL and CUSTOM.
        EnumBase.register(new EnumBase.SimpleEnumInfo(RenderingProcess.class,
                Integer.class) {
            {
                addValue("NormalProcess", NORMAL);
                addValue("CustomProcess", CUSTOM);
            }
        });
    }

    /**
     * Constants only; no instances.
     */
    private RenderingProcess() {
        super();
    }
}
