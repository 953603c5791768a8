/*
 * Writes a RefRecord as two record headers in sequence, its own and then the header of its
 * refTarget; this method writes none of the target's payload.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.RefRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class ArrayWriter extends RecordWriter {

  @Override
  public void write(Record record, ByteOutput outputStream) {

    RefRecord arrayRecord = TypeUtil.cast(record, RefRecord.class);
    PrimitiveWriter.writeBaseRecord(arrayRecord, outputStream);
    PrimitiveWriter.writeBaseRecord(arrayRecord.refTarget, outputStream);
  }
}
