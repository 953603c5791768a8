/*
 * Upgrades the first record to a SizeRecord whose width and height are two floats, read in that
 * order from the profile stream.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.SizeRecord;

public class WindowRecordHandler extends RecordParser {
    public WindowRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        SizeRecord record = new SizeRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // Width is read before height, so reordering these calls would swap the two dimensions.
        record.setWidth(reader.readFloat());
        record.setHeight(reader.readFloat());
        records[0] = record;
        return true;
    }
}
