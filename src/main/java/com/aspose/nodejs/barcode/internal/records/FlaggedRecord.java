/*
 * Wraps a ColorRecord between a flag and a kind value; size counts two four-byte fields plus the
 * color, 12 bytes in all.
 */
package com.aspose.nodejs.barcode.internal.records;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public class FlaggedRecord extends BaseRecord {

    public long flag;

    public ColorRecord payload;

    public long kind;

    public FlaggedRecord () {
        this.flag = 0;
        this.payload = new ColorRecord();
        this.kind = 6;
    }

    /**
     * flag is 1 when transparent and 0 otherwise; kind is 6 in both constructors.
     */
    public FlaggedRecord (Color2 color, boolean transparent) {
        this.flag = transparent ? 1 : 0;
        this.payload = new ColorRecord(color);
        this.kind = 6;
    }

    @Override
    public int size () {
        return 2 * Integer.BYTES + payload.size();
    }
}
