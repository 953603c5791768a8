/*
 * Writes a HeaderRecord whose header field is cast to FullTextRecord. The output is the record
 * header, then the text record's base block, its label, info and extra bytes, and finally its
 * detail values.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records.FullTextRecord;
import com.aspose.nodejs.barcode.internal.records2.HeaderRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ExtendedWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        HeaderRecord headerRecord = TypeUtil.cast(record, HeaderRecord.class);
        PrimitiveWriter.writeBaseRecord(headerRecord, output);
        PrimitiveWriter.writeExtendedHeader(TypeUtil.cast(headerRecord.header, FullTextRecord.class), output);
    }
}
