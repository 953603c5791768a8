/*
 * Writes a CountRecord, the kind DocumentSerializer appends as the last record. The output is the
 * record header, then countA, countB and countTotal, each written as stored and in that order.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.CountRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class HeaderWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        CountRecord countRecord = TypeUtil.cast(record, CountRecord.class);

        PrimitiveWriter.writeBaseRecord(countRecord, output);

        output.write(countRecord.countA);
        output.write(countRecord.countB);
        output.write(countRecord.countTotal);
    }
}
