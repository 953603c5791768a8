/*
 * Record of type 82 that wraps a FullTextRecord built from a font. The font's order becomes
 * payloadSize.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.records.FullTextRecord;
import com.aspose.nodejs.barcode.internal.attributes.Font2;

public class HeaderRecord extends BaseRecord {
    private static final int HEADER_SIZE = 12;
    public com.aspose.nodejs.barcode.internal.records.TextRecord header = new FullTextRecord();

    public HeaderRecord() {
        super(82L, 0, 0);
    }

    public HeaderRecord(Font2 font2) {
        super(82L, 0, font2.order);
        this.header = new FullTextRecord(font2);
        // The size is 12 plus the text record's size. The default constructor leaves it at 0.
        this.recordSize = HEADER_SIZE + this.header.size();
    }
}
