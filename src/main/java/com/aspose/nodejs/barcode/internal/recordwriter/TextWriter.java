/*
 * Writes a SequenceRecord: header, the sequenceHeader box, sequenceCount, then each sequenceItems
 * pair through writeSizePair. sequenceCount is written as stored, while the number of pairs
 * written comes from the array length.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.SequenceRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class TextWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        SequenceRecord sequenceRecord = TypeUtil.cast(record, SequenceRecord.class);

        PrimitiveWriter.writeBaseRecord(sequenceRecord, output);

        PrimitiveWriter.writeBox(sequenceRecord.sequenceHeader, output);

        output.write(TypeUtil.toBytes(Long.valueOf(sequenceRecord.sequenceCount), 10));

        PrimitiveWriter.writeSizeArray(sequenceRecord.sequenceItems, output);
    }
}
