/*
 * Holds the two int codes for the measurement degree and registers each with EnumBase under a name
 * when the class is first initialized.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// Degree of the measurement
/// </summary>
public final class MeasurementDimension extends EnumBase {

    /**
     * Values are 50 and 51, not 0 or 1, so zero gets no name here.
     */
    public static final int TWO_DIMENSIONAL = 50;

    public static final int THREE_DIMENSIONAL = 51;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(MeasurementDimension.class,
                Integer.class) {
            {
                addValue("TwoDimensionalMeasurement", TWO_DIMENSIONAL);
                addValue("ThreeDimensionalMeasurement", THREE_DIMENSIONAL);
            }
        });
    }

    private MeasurementDimension() {
        super();
    }
}
