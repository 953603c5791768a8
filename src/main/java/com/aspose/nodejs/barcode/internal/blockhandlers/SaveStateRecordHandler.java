/*
 * Builds no typed record. It advances the profile stream past the first record's payload by its
 * extra count, leaves the records array unchanged and returns true.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public final class SaveStateRecordHandler extends RecordParser {
    public SaveStateRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        // Skips the record's payload relative to the current position
        profile.seek(records[0].getExtra(), 1);
        return true;
    }
}
