/*
 * Writes an ArrayRecord: header, the arrayHeader box, arrayCount, then every arrayItems entry as
 * two ints. arrayCount is written as stored, while the number of items written comes from the
 * array length.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.ArrayRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ImageWriter2 extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        ArrayRecord arrayRecord = TypeUtil.cast(record, ArrayRecord.class);

        PrimitiveWriter.writeBaseRecord(arrayRecord, output);

        PrimitiveWriter.writeBox(arrayRecord.arrayHeader, output);

        output.write(TypeUtil.toBytes(Long.valueOf(arrayRecord.arrayCount), 10));

        PrimitiveWriter.writePointArray(arrayRecord.arrayItems, output);
    }
}
