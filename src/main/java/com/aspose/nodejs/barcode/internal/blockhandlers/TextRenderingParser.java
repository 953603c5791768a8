/*
 * Reads one float after the header into the ratio of a RatioRecord, which replaces the header
 * record in the caller's one-slot array. The stream advances past that float only.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.RatioRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class TextRenderingParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        RatioRecord ratioRecord = new RatioRecord(record[0]);

        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        ratioRecord.setRatio(binaryReader.readFloat());
        record[0] = ratioRecord;
        return true;
    }
}
