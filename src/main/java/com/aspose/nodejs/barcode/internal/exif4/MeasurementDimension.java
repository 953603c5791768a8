package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Defines constants for measurement dimension
 </summary> */
final class MeasurementDimension extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Defines TwoDimensional measurement
     </summary> */
    public static final int TWO_DIMENSIONAL = 50;
    /** <summary>
     Defines ThreeDimensional measurement
     </summary> */
    public static final int THREE_DIMENSIONAL = 51;

    static
    {
        // Each registered name carries the same number as its constant, so the pair must change
        // together; the registered names differ in spelling from the constant names.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(MeasurementDimension.class, Integer.class)
        {
            {
                addValue("TwoDimensionalMeasurement", (long)50);
                addValue("ThreeDimensionalMeasurement", (long)51);
            }
        });
    }

    private MeasurementDimension()
    {
    }
}
