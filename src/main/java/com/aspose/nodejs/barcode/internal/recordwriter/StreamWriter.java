/*
 * Serializes a CodeRecord in a fixed field order: header, width, height, offset, four single
 * fields, an optional style box, the code bytes and zero padding. A reader must consume the fields
 * in exactly this order.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.CodeRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.constants2.StyleFlags;

class StreamWriter extends RecordWriter {

  @Override
  public void write(Record record, ByteOutput outputStream) {

    CodeRecord rec = TypeUtil.cast(record, CodeRecord.class);
    PrimitiveWriter.writeBaseRecord(rec, outputStream);

    outputStream.writeInt(rec.codeWidth);
    outputStream.writeInt(rec.codeHeight);
    // The offset is converted with TypeUtil.toUInt32 and written as an unsigned 32-bit value.
    outputStream.writeUInt32(TypeUtil.toUInt32(Long.valueOf(rec.codeOffset), 10));

    outputStream.write(rec.codeFlags);
    outputStream.write(rec.codeVersion);
    outputStream.write(rec.codeScaleX);
    outputStream.write(rec.codeScaleY);
    // The style box is written only when the OMIT_STYLE bit of codeFlags is clear, so the flags
    // written above tell a reader whether the box is present.
    if (((long) 0) == (rec.codeFlags & StyleFlags.OMIT_STYLE)) {
      PrimitiveWriter.writeBox(rec.codeStyle, outputStream);
    }
    outputStream.write(rec.codeBytes);
    // A new Java byte array is zero-filled, so this writes codePadding zero bytes; a negative
    // value throws a NegativeArraySizeException.
    outputStream.write(new byte[rec.codePadding]);
  }
}
