package com.aspose.nodejs.barcode.internal.exif4;

/** <summary>
 Define sensor type values
 </summary> */
public final class SensorType extends com.aspose.nodejs.barcode.internal.math.EnumBase
{
    /** <summary>
     Sensor type not defined
     </summary> */
    public static final int NOT_DEFINED = 1;
    /** <summary>
     Sensor type is ColorAreaOneChip
     </summary> */
    public static final int ONE_CHIP_COLOR_AREA = 2;
    /** <summary>
     Sensor type is ColorAreaTwoChip
     </summary> */
    public static final int TWO_CHIP_COLOR_AREA = 3;
    /** <summary>
     Sensor type is ColorAreaThreeChip
     </summary> */
    public static final int THREE_CHIP_COLOR_AREA = 4;
    /** <summary>
     Sensor type is ColorSequentialAreaSensor
     </summary> */
    public static final int COLOR_SEQUENTIAL_AREA = 5;
    /** <summary>
     Sensor type is TrilinearSensor
     </summary> */
    public static final int TRILINEAR_SENSOR = 7;
    /** <summary>
     Sensor type is ColorSequentialLinearSensor
     </summary> */
    public static final int COLOR_SEQUENTIAL_LINEAR = 8;

    static
    {
        // Numbering starts at 1 with NOT_DEFINED and skips 6, so a value between 1 and 8 is not
        // necessarily named. Registered names differ in case, for example "Notdefined" for
        // NOT_DEFINED, but use the same numbers as the constants.
        com.aspose.nodejs.barcode.internal.math.EnumBase.register(new com.aspose.nodejs.barcode.internal.math.EnumBase.SimpleEnumInfo(SensorType.class, Integer.class)
        {
            {
                addValue("Notdefined", (long)1);
                addValue("OneChipColorArea", (long)2);
                addValue("TwoChipColorArea", (long)3);
                addValue("ThreeChipColorArea", (long)4);
                addValue("Colorsequentialarea", (long)5);
                addValue("Trilinearsensor", (long)7);
                addValue("Colorsequentiallinear", (long)8);
            }
        });
    }

    private SensorType()
    {
    }
}
