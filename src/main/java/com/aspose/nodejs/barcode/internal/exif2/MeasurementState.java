/*
 * Holds two int codes for the receiver status and registers each with EnumBase under a name when
 * the class is first initialized.
 */
package com.aspose.nodejs.barcode.internal.exif2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/// <summary>
/// The receiver status at the time the image data
/// was generated.
/// </summary>
public final class MeasurementState extends EnumBase {

    /**
     * The two codes, 65 and 86, are not adjacent, and only these two get names.
     */
    public static final int IN_PROGRESS = 65;

    public static final int INTEROPERABILITY = 86;

    static {
        EnumBase.register(new EnumBase.SimpleEnumInfo(MeasurementState.class,
                Integer.class) {
            {
                addValue("MeasurementInProgress", IN_PROGRESS);
                addValue("MeasurementInteroperability", INTEROPERABILITY);
            }
        });
    }

    private MeasurementState() {
        super();
    }
}
