/*
 * Builds a record of type 86 that holds points as ShortPairRecord items, along with their bounding
 * RectRecord and the item count. The PointF[] constructor converts its input to Point2 values and
 * delegates.
 */
package com.aspose.nodejs.barcode.internal.records2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.records.RectRecord;
import com.aspose.nodejs.barcode.internal.records.ShortPairRecord;
import com.aspose.nodejs.barcode.internal.rendering.PointConverter;

public class SequenceRecord extends Record {
    private static final int HEADER_SIZE = 12;
    public RectRecord sequenceHeader = new RectRecord();
    public long sequenceCount = 0;
    public ShortPairRecord[] sequenceItems = new ShortPairRecord[0];

    public SequenceRecord() {
        super(86L, 0);
    }

    public SequenceRecord(Point2[] point2Arr) {
        this();
        this.sequenceItems = PointConverter.toShortPairRecords(point2Arr);
        // The bounds come from the converted items, so the conversion must come first.
        this.sequenceHeader = PointConverter.boundsOfShortPairRecords(this.sequenceItems);
        this.sequenceCount = TypeUtil.convert(this.sequenceItems.length, 9);
        this.recordSize = headerSize();
    }

    public SequenceRecord(PointF[] pointFArr) {
        this(PointConverter.toPoints(pointFArr));
    }

    /**
     * The size is 12 plus the header's size plus the combined size of the items. The default
     * constructor leaves recordSize at 0.
     */
    protected int headerSize() {
        return HEADER_SIZE + this.sequenceHeader.size() + ShortPairRecord.sizeOf(this.sequenceItems);
    }
}
