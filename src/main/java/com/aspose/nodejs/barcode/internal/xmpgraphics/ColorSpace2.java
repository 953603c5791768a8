/*
 * Defines the integer codes for swatch color spaces: 1 for CMYK, 2 for RGB and 3 for Lab. It
 * registers each code with a display name in EnumBase. The swatch subclasses pass these codes as
 * their mode.
 */
package com.aspose.nodejs.barcode.internal.xmpgraphics;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class ColorSpace2 extends EnumBase {
    public static final int CMYK = 1;
    public static final int RGB = 2;
    public static final int LAB = 3;

    private ColorSpace2(){};
    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(ColorSpace2.class, Integer.class) {
            {
                this.addValue("Cmyk", 1L);
                this.addValue("Rgb", 2L);
                this.addValue("Lab", 3L);
            }
        });
    }
}
