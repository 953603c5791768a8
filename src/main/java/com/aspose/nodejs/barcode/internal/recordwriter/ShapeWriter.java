/*
 * Writes an EncodingRecord: its header through the writeBaseRecord overload its type selects, then
 * the encoder as flag, payload and kind via writeWrappedItem.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.EncodingRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ShapeWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        PrimitiveWriter.writeBaseRecord(TypeUtil.<EncodingRecord>cast(record, EncodingRecord.class), output);
        PrimitiveWriter.writeWrappedItem((TypeUtil.<EncodingRecord>cast(record, EncodingRecord.class)).encoder, output);
    }
}
