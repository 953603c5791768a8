/*
 * Declares the two measurement status codes as int constants and registers them with EnumBase as
 * an Integer-based enum. Each value is widened to long when registered.
 */
package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define constants for measurement status
 </summary> */
final class MeasurementStatus extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Denotes MeasurementInProgress
     </summary> */
    public static final int MEASUREMENT_IN_PROGRESS = 65;
    /** <summary>
     Denotes MeasurementInteroperability
     </summary> */
    public static final int MEASUREMENT_INTEROPERABILITY = 86;

    static
    {
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(MeasurementStatus.class, Integer.class)
        {
            {
                // Each addValue must repeat the matching constant's value by hand. Changing one
                // without the other leaves the registration out of step.
                addValue("MeasurementInProgress", (long)65);
                addValue("MeasurementInteroperability", (long)86);
            }
        });
    }

    /**
     * Private, so only the static members are used.
     */
    private MeasurementStatus()
    {
    }
}
