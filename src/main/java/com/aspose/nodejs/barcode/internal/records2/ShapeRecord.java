/*
 * Record of type 43 with a fixed size of 24. It holds one RectRecord built from a copy of either
 * an integer Rect or a RectangleF, or a default RectRecord when no argument is given.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;

public class ShapeRecord extends Record {
    public RectRecord shapeBounds = new RectRecord();

    public ShapeRecord() {
        super(43L, 24);
    }

    public ShapeRecord(Rect rect) {
        this();
        this.shapeBounds = new RectRecord(rect.copy());
    }

    public ShapeRecord(RectangleF rectangleF) {
        this();
        this.shapeBounds = new RectRecord(rectangleF.copy());
    }
}
