/*
 * Builds a record of type 4 that holds a list of points as SizeRecord items, along with their
 * bounding RectRecord and the item count. Every constructor that takes points ends in the Point2[]
 * constructor. That constructor converts the items first, then derives the bounds, the count and
 * recordSize from them.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.SizeRecord;
import com.aspose.nodejs.barcode.internal.rendering.PointConverter;

public class ArrayRecord extends Record {
    private static final int HEADER_SIZE = 12;
    public RectRecord arrayHeader = new RectRecord();
    public long arrayCount = 0;
    public SizeRecord[] arrayItems = new SizeRecord[0];

    public ArrayRecord() {
        super(4L, 0);
    }

    public ArrayRecord(Point2[] point2Arr) {
        this();
        this.arrayItems = PointConverter.toSizeRecords(point2Arr);
        // The bounds come from the converted items, so this step must follow the conversion.
        this.arrayHeader = PointConverter.boundsOfSizeRecords(this.arrayItems);
        this.arrayCount = TypeUtil.convert(this.arrayItems.length, 9);
        this.recordSize = headerSize();
    }

    public ArrayRecord(PointF[] pointFArr) {
        this(PointConverter.toPoints(pointFArr));
    }

    public ArrayRecord(PointF pointF, PointF pointF2) {
        this(new PointF[]{pointF, pointF2});
    }

    public ArrayRecord(Point2 point2, Point2 point22) {
        this(new PointF[]{Point2.toPointF(point2), Point2.toPointF(point22)});
    }

    /**
     * The size is 12 plus the header's size plus the combined size of the items. The no-argument
     * constructor leaves recordSize at 0.
     */
    protected int headerSize() {
        return HEADER_SIZE + this.arrayHeader.size() + SizeRecord.sizeOf(this.arrayItems);
    }
}
