/*
 * Writes a TableRecord: header, four offsets each encoded by TypeUtil.toBytes with argument 10,
 * the styled tableBody block, then the raw tableData bytes.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.TableRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PolygonWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        TableRecord tableRecord = TypeUtil.cast(record, TableRecord.class);

        PrimitiveWriter.writeBaseRecord(tableRecord, output);

        output.write(TypeUtil.toBytes(Long.valueOf(tableRecord.tableOffsetA), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(tableRecord.tableOffsetB), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(tableRecord.tableOffsetC), 10));
        output.write(TypeUtil.toBytes(Long.valueOf(tableRecord.tableOffsetD), 10));

        PrimitiveWriter.writeLabeled(tableRecord.tableBody, output);

        // tableData goes out unencoded, and only when it has at least one byte.
        if (0 < tableRecord.tableData.length) {
            output.write(tableRecord.tableData);
        }
    }
}
