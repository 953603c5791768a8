/*
 * Writes a MatrixRecord: header, the matrixHeader box, matrixCount, then every matrixItems entry
 * as two ints. The count is written as stored, while the number of items written is the array
 * length.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.MatrixRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class StringWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        MatrixRecord matrixRecord = TypeUtil.cast(record, MatrixRecord.class);

        PrimitiveWriter.writeBaseRecord(matrixRecord, output);

        PrimitiveWriter.writeBox(matrixRecord.matrixHeader, output);

        output.write(TypeUtil.toBytes(Long.valueOf(matrixRecord.matrixCount), 10));

        PrimitiveWriter.writePointArray(matrixRecord.matrixItems, output);
    }
}
