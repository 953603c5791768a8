package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.ShapeRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a ShapeRecord: only type and size in the header, then its bounds box.
 */
class DrawWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        // The cast selects the plain record header overload
        PrimitiveWriter.writeBaseRecord((Record) TypeUtil.<ShapeRecord>cast(record, ShapeRecord.class), output);
        PrimitiveWriter.writeBox(TypeUtil.<ShapeRecord>cast(record, ShapeRecord.class).shapeBounds, output);
    }
}
