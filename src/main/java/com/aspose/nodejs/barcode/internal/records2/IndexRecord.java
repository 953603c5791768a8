/*
 * Record of type 37 and size 12, whose only data is payloadSize.
 */
package com.aspose.nodejs.barcode.internal.records2;

public class IndexRecord extends BaseRecord {
    public IndexRecord(int i) {
        super(37L, 12, i);
    }
}
