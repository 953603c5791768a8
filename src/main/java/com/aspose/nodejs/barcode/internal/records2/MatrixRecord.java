/*
 * Builds a record of type 3 that holds points as SizeRecord items, along with their bounding
 * RectRecord and the item count. The PointF[] constructor converts its input to Point2 values and
 * delegates.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.SizeRecord;
import com.aspose.nodejs.barcode.internal.rendering.PointConverter;

public class MatrixRecord extends Record {
    private static final int HEADER_SIZE = 12;
    public RectRecord matrixHeader = new RectRecord();
    public long matrixCount = 0;
    public SizeRecord[] matrixItems = new SizeRecord[0];

    public MatrixRecord() {
        super(3L, 0);
    }

    public MatrixRecord(Point2[] point2Arr) {
        this();
        this.matrixItems = PointConverter.toSizeRecords(point2Arr);
        // The bounds come from the converted items, so the conversion must come first.
        this.matrixHeader = PointConverter.boundsOfSizeRecords(this.matrixItems);
        this.matrixCount = TypeUtil.convert(this.matrixItems.length, 9);
        this.recordSize = headerSize();
    }

    public MatrixRecord(PointF[] pointFArr) {
        this(PointConverter.toPoints(pointFArr));
    }

    /**
     * The size is 12 plus the header's size plus the combined size of the items. The default
     * constructor leaves recordSize at 0.
     */
    protected int headerSize() {
        return HEADER_SIZE + this.matrixHeader.size() + SizeRecord.sizeOf(this.matrixItems);
    }
}
