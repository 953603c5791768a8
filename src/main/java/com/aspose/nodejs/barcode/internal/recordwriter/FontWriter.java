package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.FrameRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a FrameRecord: the header, six bounds counters, then the mode.
 */
class FontWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        FrameRecord frameRecord = TypeUtil.cast(record, FrameRecord.class);
        PrimitiveWriter.writeBaseRecord(frameRecord, output);
        // The order is min X, min Y, max X, max Y, extent X, extent Y.
        PrimitiveWriter.writeCounters(frameRecord.boundsData, output);
        output.write(frameRecord.mode);
    }
}
