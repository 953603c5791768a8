/*
 * Dispatched for type 25. Both calls resolve writeBaseRecord by the static type of their argument,
 * so what labelText contributes depends on its declared type, from four colour channels to a full
 * header.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.LabelRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a LabelRecord: its own header, then labelText.
 */
class TagWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        LabelRecord labelRecord = TypeUtil.cast(record, LabelRecord.class);

        PrimitiveWriter.writeBaseRecord(labelRecord, output);

        PrimitiveWriter.writeBaseRecord(labelRecord.labelText, output);
    }
}
