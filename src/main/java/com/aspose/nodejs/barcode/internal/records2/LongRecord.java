/*
 * Record of type 17 and size 12, carrying one long that defaults to 1.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class LongRecord extends Record {
    public long longValue = 1;

    public LongRecord() {
        super(17L, 12);
    }

    public LongRecord(long j) {
        this();
        this.longValue = j;
    }
}
