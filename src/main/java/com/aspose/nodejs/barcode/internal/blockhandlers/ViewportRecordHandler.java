/*
 * Upgrades the first record to a DataRecord and copies the next getExtra bytes of the profile
 * stream into it as raw data.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.DataRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ViewportRecordHandler extends RecordParser {
    public ViewportRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        DataRecord record = new DataRecord(records[0]);
        // The extra count is taken as the payload length, so a count of zero requests no bytes.
        record.setData((new BinaryReader(profile)).readBytes(record.getExtra()));
        records[0] = record;
        return true;
    }
}
