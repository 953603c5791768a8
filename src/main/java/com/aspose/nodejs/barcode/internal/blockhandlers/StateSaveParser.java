/*
 * Turns the header record into an ImageRecord built from it and consumes no bytes; the call always
 * reports success, so RecordReader keeps the record.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.ImageRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

/**
 * Parser for a record without a data chunk.
 */
public class StateSaveParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        record[0] = new ImageRecord(record[0]);
        return true;
    }
}
