/*
 * Upgrades the first record to a BoxRecord holding two rectangles read by RectReader2 and a
 * trailing int count, all taken from the profile stream.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.BoxRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class LineRecordHandler extends RecordParser {

    public LineRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        BoxRecord record = new BoxRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // Order matters: first rectangle, then second rectangle, then count. The shared reader
        // advances across all three reads.
        record.setFirst(RectReader2.readRect(reader));
        record.setSecond(RectReader2.readRect(reader));
        record.setCount(reader.readInt());
        records[0] = record;
        return true;
    }
}
