/*
 * Record of type 42 with a fixed size of 24. It holds one RectRecord built from a copy of either a
 * RectangleF or an integer Rect, or a default RectRecord when no argument is given.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;

public class SymbolRecord extends Record {
    public RectRecord symbolBounds = new RectRecord();

    public SymbolRecord() {
        super(42L, 24);
    }

    public SymbolRecord(RectangleF rectangleF) {
        this();
        this.symbolBounds = new RectRecord(rectangleF.copy());
    }

    public SymbolRecord(Rect rect) {
        this();
        this.symbolBounds = new RectRecord(rect.copy());
    }
}
