/*
 * Holds a record's long type code and int size, both 0 unless a subclass passes values.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class Record {
    public long recordType;
    public int recordSize;

    public Record() {
        this.recordType = 0L;
        this.recordSize = 0;
    }

    public Record(long j, int i) {
        this.recordType = j;
        this.recordSize = i;
    }
}
