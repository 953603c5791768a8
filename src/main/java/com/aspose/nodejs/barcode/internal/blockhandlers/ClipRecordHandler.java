/*
 * Upgrades the first record to a ScaleRecord and reads one float scale from the profile stream,
 * but only when the record's extra count is positive.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ScaleRecord;

public class ClipRecordHandler extends RecordParser {
    public ClipRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ScaleRecord record = new ScaleRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // With an extra count of zero or less, no bytes are consumed and the scale is not set.
        if (record.getExtra() > 0) {
            record.setScale(reader.readFloat());
        }

        records[0] = record;
        return true;
    }
}
