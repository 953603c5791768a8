/*
 * Wraps the first record as a LevelField and stores it back in slot 0. Nothing is read from the
 * profile, so the stream position is left unchanged.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.LevelField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class FontRecordHandler extends RecordParser {
    public FontRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        LevelField record = new LevelField(records[0]);
        records[0] = record;
        return true;
    }
}
