/*
 * Record of type 22 and size 12, carrying one long counterValue that defaults to 0.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class CounterRecord extends Record {
    public long counterValue = 0;

    public CounterRecord() {
        super(22L, 12);
    }

    public CounterRecord(long j) {
        this();
        this.counterValue = j;
    }
}
