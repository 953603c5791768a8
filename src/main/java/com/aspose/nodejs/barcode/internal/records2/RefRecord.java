/*
 * Record of type 24 and size 12. It holds a ColorRecord built from a copy of the given color, or a
 * default one.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.records.ColorRecord;

public class RefRecord extends Record {
    public ColorRecord refTarget = new ColorRecord();

    public RefRecord() {
        super(24L, 12);
    }

    public RefRecord(Color2 color2) {
        this();
        this.refTarget = new ColorRecord(color2.copy());
    }
}
