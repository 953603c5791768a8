/*
 * Stores a GainField built from the first record back into slot 0. The profile is unused, so the
 * stream position does not change.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.GainField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class TransformRecordHandler extends RecordParser {
    public TransformRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        GainField record = new GainField(records[0]);
        records[0] = record;
        return true;
    }
}
