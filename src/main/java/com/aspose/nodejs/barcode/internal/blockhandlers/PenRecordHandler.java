/*
 * Turns the first record into a ColorIndexField and writes it back to slot 0. The profile stream
 * is not read, so the position is unchanged.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ColorIndexField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class PenRecordHandler extends RecordParser {
    public PenRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ColorIndexField record = new ColorIndexField(records[0]);
        records[0] = record;
        return true;
    }
}
