/*
 * Record of type 39 and size 24. Its payloadSize comes from the first argument, and its
 * FlaggedRecord is built from a copy of the color and the flag. The default constructor uses
 * payloadSize 0.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.records.FlaggedRecord;

public class EncodingRecord extends BaseRecord {
    public FlaggedRecord encoder = new FlaggedRecord();

    public EncodingRecord() {
        super(39L, 24, 0);
    }

    public EncodingRecord(int i, Color2 color2, boolean flag) {
        super(39L, 24, i);
        encoder = new FlaggedRecord(color2.copy(), flag);
    }
}
