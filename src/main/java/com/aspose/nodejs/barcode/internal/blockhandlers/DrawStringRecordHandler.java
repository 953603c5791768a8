/*
 * Upgrades the first record to a MarginRecord. It reads two floats as left and right margins,
 * followed by a bounds rectangle whose encoding is chosen by isCompact.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.ArgbReader;
import com.aspose.nodejs.barcode.internal.metafile4.RectReader2;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.FloatRectangle;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.MarginRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class DrawStringRecordHandler extends RecordParser {

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {

        MarginRecord record = new  MarginRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);

        record.setLeftMargin(reader.readFloat());
        record.setRightMargin(reader.readFloat());
        // Both readers' results are copied into this one local rectangle, so the same type is
        // stored whichever encoding was read.
        FloatRectangle bounds = new FloatRectangle();
        if (record.isCompact()) {
            ArgbReader.readBounds(reader).copyTo(bounds);
        } else {
            RectReader2.readRect(reader).copyTo(bounds);
        }
        // A copy is stored, so the local bounds object is not shared with the record.
        record.setBounds(bounds.copy());
        records[0] = record;
        return true;
    }
}
