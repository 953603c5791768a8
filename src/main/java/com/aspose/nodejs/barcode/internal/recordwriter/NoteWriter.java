/*
 * Writes an IndexRecord as nothing more than the header produced by the writeBaseRecord overload
 * that IndexRecord's type selects.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.IndexRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class NoteWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        PrimitiveWriter.writeBaseRecord(TypeUtil.<IndexRecord>cast(record, IndexRecord.class), output);
    }
}
