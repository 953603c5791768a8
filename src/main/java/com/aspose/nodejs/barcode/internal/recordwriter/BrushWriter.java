/*
 * Writes a TextRecord to the byte output when RecordWriterRegistry dispatches type 84 here. The
 * field order is fixed, so a reader must consume the fields in exactly this sequence.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.records2.TextRecord;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a TextRecord: the header, style box, flags, two scales, then the text run.
 */
class BrushWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        TextRecord text = TypeUtil.cast(record, TextRecord.class);
        // The compile-time type of TextRecord picks the writeBaseRecord overload, so payloadSize
        // is written only if TextRecord is a BaseRecord.
        PrimitiveWriter.writeBaseRecord(text, output);
        PrimitiveWriter.writeBox(text.textStyle, output);
        output.write(text.textFlags);
        output.write(text.textScaleX);
        output.write(text.textScaleY);
        PrimitiveWriter.writeComplexBlock(text.textRun, output);
    }
}
