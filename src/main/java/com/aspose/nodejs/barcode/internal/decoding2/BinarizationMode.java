/*
 * Integer constants for the binarization modes, registered with EnumBase under display names so
 * the numbers and names map to each other.
 */
package com.aspose.nodejs.barcode.internal.decoding2;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

/*package*/
class BinarizationMode extends EnumBase {
    /**
     * The private constructor means the class is used only through its static constants.
     */
    private BinarizationMode() {
        super();
    }

    public static final int NORMAL = 0;
    public static final int BINARIZED = 1;
    public static final int DECREASED_GRAY = 2;
    public static final int FAST = 3;

    static {
        // Registers the same numbers as the constants above, so a value that changes in one place
        // must also change in the other.
        EnumBase.register(new EnumBase.SimpleEnumInfo(BinarizationMode.class, Integer.class) {
            {
                addValue("Normal", 0L);
                addValue("Binarized", 1L);
                addValue("DecreasedGray", 2L);
                addValue("Fast", 3L);
            }
        });
    }
}
