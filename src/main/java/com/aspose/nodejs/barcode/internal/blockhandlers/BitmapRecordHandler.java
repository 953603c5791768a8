package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.records.BitmapRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class BitmapRecordHandler extends RecordParser {
    public BitmapRecordHandler() {
    }

    @Override
    public boolean parse(RecordBase[] records, ColorProfile profile) {
        BitmapRecord record = new BitmapRecord(records[0]);
        records[0] = record;
        return true;
    }
}
