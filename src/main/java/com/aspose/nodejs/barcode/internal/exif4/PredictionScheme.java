/*
 * Declares the two prediction scheme codes as int constants and registers their names and values
 * with EnumBase.
 */
package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define values for prediction scheme constants
 </summary> */
final class PredictionScheme extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     NoPredictionScheme
     </summary> */
    public static final int NO_PREDICTION = 1;
    /** <summary>
     HorizontalDifferencing
     </summary> */
    public static final int HORIZONTAL_DIFFERENCING = 2;

    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(PredictionScheme.class, Integer.class)
        {
            {
                // The registered name is not derived from the constant name: NO_PREDICTION, value
                // 1, is registered as Nopredictionschemeused.
                addValue("Nopredictionschemeused", (long)1);
                addValue("Horizontaldifferencing", (long)2);
            }
        });
    }

    /**
     * Private, so no instance can be created outside the class.
     */
    private PredictionScheme()
    {
    }
}
