package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// The distance to the subject.
/// </summary>
public final class SubjectDistanceRange extends EnumBase {

    /// <summary>
    /// Unknown (0x0000)
    /// </summary>
    public static final int UNKNOWN = 0;

    /// <summary>
    /// Macro (0x0001)
    /// </summary>
    public static final int MACRO = 1;

    /// <summary>
    /// Close view (0x0002)
    /// </summary>
    public static final int CLOSE_VIEW = 2;

    /// <summary>
    /// Distant view (0x0003)
    /// </summary>
    public static final int DISTANT_VIEW = 3;

    static {
        // Registers 0 to 3 with no gaps, and Unknown takes 0.
        EnumBase.register(new EnumBase.SimpleEnumInfo(SubjectDistanceRange.class,
                Integer.class) {
            {
                addValue("Unknown", UNKNOWN);
                addValue("Macro", MACRO);
                addValue("CloseView", CLOSE_VIEW);
                addValue("DistantView", DISTANT_VIEW);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private SubjectDistanceRange() {
        super();
    }
}
