/*
 * Replaces the first record with a ChannelField built from it. The profile is never read, so the
 * stream stays where the caller left it and the method returns true.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ChannelField;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class BrushRecordHandler extends RecordParser {
    public BrushRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ChannelField record = new ChannelField(records[0]);
        records[0] = record;
        return true;
    }
}
