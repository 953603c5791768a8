/*
 * Holds int codes 0 to 2 for a strength level and registers each with EnumBase by name.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Provides enumerated strength values.
/// </summary>
public final class Strength extends EnumBase {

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
        // Reading the int constants alone does not run this block, since Java inlines compile-time
        // constants; registration happens only when the class itself is initialized.
        EnumBase.register(new EnumBase.SimpleEnumInfo(Strength.class,
                Integer.class) {
            {
                addValue("Normal", NORMAL);
                addValue("Low", LOW);
                addValue("High", HIGH);
            }
        });
    }

    private Strength() {
        super();
    }
}
