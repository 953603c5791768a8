package com.aspose.nodejs.barcode.internal.colorpipeline;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/**
 * The kinds of pipeline stage that StageFactory builds: a matrix/TRC stage, a LUT stage for
 * three-component or four-component colour spaces, and a gray TRC stage.
 */
final class TransformType extends EnumBase {
    public static final int MATRIX = 0;
    public static final int LUT = 1;
    public static final int LUT_CMYK = 2;
    public static final int GRAY = 6;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(TransformType.class, Integer.class) {
            {
                addValue("Matrix", MATRIX);
                addValue("Lut", LUT);
                addValue("LutCmyk", LUT_CMYK);
                addValue("Gray", GRAY);
            }
        });
    }

    private TransformType() {
        super();
    }
}
