package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.RectangleRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a RectangleRecord: only type and size in the header, then its bounds box.
 */
class DrawWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        // The cast selects the plain record header overload
        PrimitiveWriter.writeBaseRecord((Record) TypeUtil.<RectangleRecord>cast(record, RectangleRecord.class), output);
        PrimitiveWriter.writeBox(TypeUtil.<RectangleRecord>cast(record, RectangleRecord.class).shapeBounds, output);
    }
}
