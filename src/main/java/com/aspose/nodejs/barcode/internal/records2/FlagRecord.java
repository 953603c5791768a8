/*
 * Record of type 18 and size 12. flagValue is 1 for true and 2 for false, and defaults to 1.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class FlagRecord extends Record {
    public long flagValue = 1;

    public FlagRecord() {
        super(18L, 12);
    }

    public FlagRecord(boolean z) {
        this();
        this.flagValue = z ? 1L : 2L;
    }
}
