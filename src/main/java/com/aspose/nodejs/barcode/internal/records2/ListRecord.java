/*
 * Builds a record of type 87 that holds points as ShortPairRecord items, along with their bounding
 * RectRecord and the item count. Every constructor that takes points ends in the Point2[]
 * constructor. PointF inputs are first turned into Point2 values, and a Point2 pair goes to PointF
 * and back.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.ShortPairRecord;
import com.aspose.nodejs.barcode.internal.rendering.PointConverter;

public class ListRecord extends Record {
    private static final int HEADER_SIZE = 12;
    public RectRecord listHeader = new RectRecord();
    public long listCount = 0;
    public ShortPairRecord[] listItems = new ShortPairRecord[0];

    public ListRecord() {
        super(87L, 0);
    }

    public ListRecord(Point2[] point2Arr) {
        this();
        this.listItems = PointConverter.toShortPairRecords(point2Arr);
        // The bounds are derived from the converted items, so this step must follow the
        // conversion.
        this.listHeader = PointConverter.boundsOfShortPairRecords(this.listItems);
        this.listCount = TypeUtil.convert(this.listItems.length, 9);
        this.recordSize = headerSize();
    }

    public ListRecord(PointF[] pointFArr) {
        this(PointConverter.toPoints(pointFArr));
    }

    public ListRecord(PointF pointF, PointF pointF2) {
        this(new PointF[]{pointF, pointF2});
    }

    public ListRecord(Point2 point2, Point2 point22) {
        this(new PointF[]{Point2.toPointF(point2), Point2.toPointF(point22)});
    }

    /**
     * The size is 12 plus the header's size plus the combined size of the items. The default
     * constructor leaves it at 0.
     */
    protected int headerSize() {
        return HEADER_SIZE + this.listHeader.size() + ShortPairRecord.sizeOf(this.listItems);
    }
}
