/*
 * Upgrades the first record to a FrameRecord whose frame is one rectangle read from the profile
 * stream by RectReader2.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.FrameRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ImageBrushRecordHandler extends RecordParser {
    public ImageBrushRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        FrameRecord record = new FrameRecord(records[0]);
        // The reader is created inline because the rectangle is the only value this handler reads.
        record.setFrame(RectReader2.readRect(new BinaryReader(profile)));
        records[0] = record;
        return true;
    }
}
