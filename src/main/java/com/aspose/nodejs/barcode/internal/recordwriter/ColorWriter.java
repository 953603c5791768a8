/*
 * Writes a SymbolRecord, which RecordWriterRegistry sends here under key 42: its record header,
 * then the four int edges of symbolBounds in left, top, right, bottom order.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.SymbolRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ColorWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        SymbolRecord symbol = TypeUtil.cast(record, SymbolRecord.class);
        PrimitiveWriter.writeBaseRecord(symbol, output);
        PrimitiveWriter.writeBox(symbol.symbolBounds, output);
    }
}
