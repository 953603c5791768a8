package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Specifies the exposure bracketing mode.
/// </summary>
public final class BracketMode extends EnumBase {

    /// <summary>
    /// Auto.
    /// </summary>
    public static final int AUTO = 0;

    /// <summary>
    /// Manual.
    /// </summary>
    public static final int MANUAL = 1;

    /// <summary>
    /// Auto bracket.
    /// </summary>
    public static final int AUTO_BRACKET = 2;

    static {
        // Registers 0 to 2. AUTO and AUTO_BRACKET are separate values, 0 and 2.
        EnumBase.register(new EnumBase.SimpleEnumInfo(BracketMode.class,
                Integer.class) {
            {
                addValue("Auto", AUTO);
                addValue("Manual", MANUAL);
                addValue("AutoBracket", AUTO_BRACKET);
            }
        });
    }

    /**
     * Constants only; the private constructor stops instantiation.
     */
    private BracketMode() {
        super();
    }
}
