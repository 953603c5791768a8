package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.FloatRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Writes a FloatRecord: the record header first, then the float value as an unsigned 32-bit
 * number.
 */
class FloatWriter extends RecordWriter {

  @Override
  public void write(Record record, ByteOutput outputStream) {

    FloatRecord rec2 = TypeUtil.cast(record, FloatRecord.class);
    PrimitiveWriter.writeBaseRecord(rec2, outputStream);
    outputStream.writeUInt32(TypeUtil.toUInt32(Float.valueOf(rec2.floatValue), 13));
  }
}
