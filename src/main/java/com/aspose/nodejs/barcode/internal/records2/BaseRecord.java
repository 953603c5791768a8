/*
 * Adds an int payloadSize to Record. Subclasses pass it alongside the record type and size.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class BaseRecord extends Record {
    public int payloadSize;

    public BaseRecord() {
    }

    public BaseRecord(long j, int i, int payloadSize) {
        super(j, i);
        this.payloadSize = payloadSize;
    }
}
