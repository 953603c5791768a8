/*
 * Serializes a NameRecord, whose nameValue field holds the matrix, with PrimitiveWriter supplying
 * both the shared header layout and the matrix encoding.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.NameRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Writes a NameRecord: its header first, then its transform.
 */
class DictWriter extends RecordWriter {

  @Override
  public void write(Record record, ByteOutput outputStream) {

    NameRecord nameRecord = TypeUtil.cast(record, NameRecord.class);
    // The header goes first, matching the order that every writer in this package follows.
    PrimitiveWriter.writeBaseRecord(nameRecord, outputStream);
    PrimitiveWriter.writeMatrix(nameRecord.nameValue, outputStream);
  }
}
