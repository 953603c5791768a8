/*
 * Upgrades the first record in the array to an OffsetField and reads nothing from the profile
 * stream, so the stream position is not touched.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.OffsetField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class BitmapRecordHandler extends RecordParser {
    public BitmapRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        OffsetField record = new OffsetField(records[0]);
        // Writing back into slot 0 is how the typed record reaches the caller.
        records[0] = record;
        return true;
    }
}
