/*
 * Upgrades the first record to a RangeRecord and reads its first and second values as two
 * consecutive ints from the profile stream.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RangeRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class PointRecordHandler extends RecordParser {
    public PointRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        RangeRecord record = new RangeRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // The first int read becomes first and the next becomes second, so swapping these calls
        // would swap the values.
        record.setFirst(reader.readInt());
        record.setSecond(reader.readInt());
        records[0] = record;
        return true;
    }
}
