/*
 * Record of type 25 and size 12. It holds a ColorRecord built from a copy of the given color, or a
 * default one.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.records.ColorRecord;

public class LabelRecord extends Record {
    public ColorRecord labelText = new ColorRecord();

    public LabelRecord() {
        super(25L, 12);
    }

    public LabelRecord(Color2 color2) {
        this();
        this.labelText = new ColorRecord(color2.copy());
    }
}
