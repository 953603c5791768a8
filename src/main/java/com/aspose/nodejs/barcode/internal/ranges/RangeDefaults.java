package com.aspose.nodejs.barcode.internal.ranges;

/**
 * The value a scan range's bounds take until they are set.
 */
public class RangeDefaults {
    public static int defaultValue() {
        return 0;
    }
}
