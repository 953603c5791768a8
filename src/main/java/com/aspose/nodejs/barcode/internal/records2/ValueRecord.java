/*
 * Record of type 19 and size 12, carrying one long that defaults to 2.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class ValueRecord extends Record {
    public long valueCount = 2;

    public ValueRecord() {
        super(19L, 12);
    }

    public ValueRecord(long j) {
        this();
        this.valueCount = j;
    }
}
