/*
 * Holds int codes for the CMYK flag and registers them with EnumBase, each name paired with its
 * value, when the class is initialized.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Distinguishes between CMYK files and other files.
/// </summary>
public final class ColorModel extends EnumBase {

    public static final int CMYK = 1;

    public static final int NOT_CMYK = 2;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ColorModel.class,
                Integer.class) {
            {
                addValue("CMYK", CMYK);
                addValue("NotCMYK", NOT_CMYK);
            }
        });
    }

    /**
     * Private, so no instances exist; callers use the int constants.
     */
    private ColorModel() {
        super();
    }
}
