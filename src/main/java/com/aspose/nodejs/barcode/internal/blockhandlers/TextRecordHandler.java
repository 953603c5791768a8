/*
 * Converts the first record into a ValueRecord in place. No bytes are taken from the profile, so
 * the next handler starts at the same stream position.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ValueRecord;

public class TextRecordHandler extends RecordParser {
    public TextRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ValueRecord record = new ValueRecord(records[0]);
        records[0] = record;
        return true;
    }
}
