/*
 * Writes a FrameRecord after RecordWriterRegistry routes type 36 here, with every field going out
 * in a fixed order.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.FrameRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Serializes a FrameRecord: the header, the transform, then the mode.
 */
class FontWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        FrameRecord frameRecord = TypeUtil.cast(record, FrameRecord.class);
        PrimitiveWriter.writeBaseRecord(frameRecord, output);
        // frameRect is encoded as six values by writeMatrix.
        PrimitiveWriter.writeMatrix(frameRecord.frameRect, output);
        // The int cast picks the int write overload and drops any fraction or high bits that the
        // field's own type may carry.
        output.write((int) frameRecord.frameWidth);
    }
}
