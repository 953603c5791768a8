/*
 * Integer codes for the four allocation policies, registered with EnumBase so that a code can be
 * turned into its name, as the factory does for its error message.
 */
package com.aspose.nodejs.barcode.internal.allocation;

import com.aspose.nodejs.barcode.internal.math.EnumBase;

public final class AllocationType extends EnumBase {
    public static final int Standard = 0;
    public static final int Exact = 1;
    public static final int ExactMaxAllowed = 2;
    public static final int SmallObject = 3;

    private AllocationType() {
    }

    static {
        // The registered numbers must stay equal to the int constants above, because the factory
        // switches on those constants.
        register(new SimpleEnumInfo(AllocationType.class, Integer.class) {
            {
                addValue("Standard", 0L);
                addValue("Exact", 1L);
                addValue("ExactMaxAllowed", 2L);
                addValue("SmallObject", 3L);
            }
        });
    }
}
