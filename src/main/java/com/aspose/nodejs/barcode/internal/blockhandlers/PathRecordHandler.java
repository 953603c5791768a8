/*
 * Wraps the first record as a ModeField in slot 0 and returns true. The profile argument is
 * ignored, so no stream bytes are consumed.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ModeField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class PathRecordHandler extends RecordParser {
    public PathRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ModeField record = new ModeField(records[0]);
        records[0] = record;
        return true;
    }
}
