/*
 * Serializes a FlagRecord for output, writing the shared record header through PrimitiveWriter and
 * then its flagValue directly to the stream.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.FlagRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class NameWriter extends RecordWriter {

  @Override
  public void write(Record record, ByteOutput outputStream) {

    FlagRecord rec = TypeUtil.cast(record, FlagRecord.class);
    PrimitiveWriter.writeBaseRecord(rec, outputStream);
    outputStream.write(rec.flagValue);
  }
}
