/*
 * Builds a text record of type 84 by passing the text, the font and a position or rectangle to a
 * LabelRecord from the records package, not the LabelRecord in this package. The header size 36 is
 * passed to that LabelRecord and added to its size to give recordSize. PointF and RectangleF
 * inputs are converted to Point2 and Rect first, and the four-argument rectangle forms pass true
 * as the last flag.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.LabelRecord;
import com.aspose.nodejs.barcode.internal.attributes.Font2;

public class TextRecord extends Record {
    private static final int HEADER_SIZE = 36;
    public RectRecord textStyle = new RectRecord();
    public long textFlags = 2;
    public float textScaleX = 0.0f;
    public float textScaleY = 0.0f;
    public LabelRecord textRun = new LabelRecord();

    public TextRecord() {
        super(84L, 0);
    }

    public TextRecord(String str, Font2 font2, PointF pointF) {
        this(str, font2, Point2.fromPointF(pointF.copy()).copy());
    }

    public TextRecord(String str, Font2 font2, Point2 point2) {
        this();
        this.textRun = new LabelRecord(str, font2, point2.copy(), HEADER_SIZE);
        this.recordSize = HEADER_SIZE + this.textRun.size();
    }

    public TextRecord(String str, Font2 font2, Rect rect, long j) {
        this(str, font2, rect.copy(), j, true);
    }

    public TextRecord(String str, Font2 font2, RectangleF rectangleF, long j) {
        this(str, font2, rectangleF.copy(), j, true);
    }

    public TextRecord(String str, Font2 font2, RectangleF rectangleF, long j, boolean z) {
        this(str, font2, Rect.fromRectangleF(rectangleF.copy()).copy(), j, z);
    }

    /**
     * j and z go unchanged to the LabelRecord. The default constructor leaves recordSize at 0.
     */
    public TextRecord(String str, Font2 font2, Rect rect, long j, boolean z) {
        this();
        this.textRun = new LabelRecord(str, font2, rect.copy(), j, HEADER_SIZE, z);
        this.recordSize = HEADER_SIZE + this.textRun.size();
    }
}
