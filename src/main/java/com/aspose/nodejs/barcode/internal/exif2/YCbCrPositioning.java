/*
 * Holds the two int codes for YCbCr positioning and registers each with EnumBase under a name when
 * the class is initialized.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Enum for the YCbCr positioning.
/// </summary>
public final class YCbCrPositioning extends EnumBase {

    /// <summary>
    /// Centered.
    /// </summary>
    public static final int CENTERED = 1;

    /// <summary>
    /// Co-sited.
    /// </summary>
    public static final int CO_SITED = 2;

    static {
        // Names given here, such as CoSited, are the registered names and need not match the
        // constant names.
        EnumBase.register(new EnumBase.SimpleEnumInfo(YCbCrPositioning.class,
                Integer.class) {
            {
                addValue("Centered", CENTERED);
                addValue("CoSited", CO_SITED);
            }
        });
    }

    private YCbCrPositioning() {
        super();
    }
}
