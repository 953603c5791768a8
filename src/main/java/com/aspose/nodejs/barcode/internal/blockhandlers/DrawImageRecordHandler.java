/*
 * Upgrades the first record to a ValueRecord2. It reads an int element count, then reads that many
 * elements in one of three shapes chosen by the record's flags, and stores them wrapped in a
 * SystemArray as the target.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.metafile4.PointFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectFReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ValueRecord2;

public class DrawImageRecordHandler extends RecordParser {
    public DrawImageRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ValueRecord2 record = new ValueRecord2(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // The count must be read first because every branch below passes getIndex as the number of
        // elements to read.
        record.setIndex(reader.readInt());
        // isActive is tested before isEnabled, so when both are set the Rect form wins. With
        // neither set, the elements are read as PointF values.
        if (record.isActive()) {
            record.setTarget(SystemArray.wrap((Object) RectReader.readRectArray(record.getIndex(), reader)));
        } else if (record.isEnabled()) {
            record.setTarget(SystemArray.wrap((Object) RectFReader.readRectFArray(record.getIndex(), reader)));
        } else {
            record.setTarget(SystemArray.wrap((Object) PointFReader.readPointFArray(record.getIndex(), reader)));
        }

        records[0] = record;
        return true;
    }
}
