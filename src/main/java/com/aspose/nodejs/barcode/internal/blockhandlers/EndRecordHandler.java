/*
 * Upgrades the first record to a ValueField and puts it back in slot 0. No read method is called
 * on the reader built from the profile.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ValueField;

public class EndRecordHandler extends RecordParser {
    public EndRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ValueField record = new ValueField(records[0]);
        new BinaryReader(profile);
        // Returning true reports the record as handled.
        records[0] = record;
        return true;
    }
}
