/*
 * Writes a ListRecord: header, the listHeader box, listCount, then each listItems pair through
 * writeSizePair. The count is written as stored, while the number of pairs written is the array
 * length.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.ListRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class GlyphWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        ListRecord listRecord = TypeUtil.cast(record, ListRecord.class);

        PrimitiveWriter.writeBaseRecord(listRecord, output);

        PrimitiveWriter.writeBox(listRecord.listHeader, output);

        output.write(TypeUtil.toBytes(Long.valueOf(listRecord.listCount), 10));

        PrimitiveWriter.writeSizeArray(listRecord.listItems, output);
    }
}
