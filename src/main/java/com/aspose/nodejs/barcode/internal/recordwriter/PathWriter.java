/*
 * Writes a GlyphRecord: its header, then its glyphs field through writeTriplet, which emits flags,
 * the two int dimensions and the colour info.
 */
package com.aspose.nodejs.barcode.internal.recordwriter;

import com.aspose.nodejs.barcode.internal.file.ByteOutput;
import com.aspose.nodejs.barcode.internal.records2.GlyphRecord;
import com.aspose.nodejs.barcode.internal.records2.Record;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

class PathWriter extends RecordWriter {
    @Override
    public void write(Record record, ByteOutput output) {
        PrimitiveWriter.writeBaseRecord(TypeUtil.<GlyphRecord>cast(record, GlyphRecord.class), output);
        PrimitiveWriter.writeTriplet((TypeUtil.<GlyphRecord>cast(record, GlyphRecord.class)).glyphs, output);
    }
}
