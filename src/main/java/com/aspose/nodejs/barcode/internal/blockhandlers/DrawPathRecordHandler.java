/*
 * Upgrades the first record to a ScalingRecord. It reads a float ratio and an int count, then
 * reads count elements whose shape depends on the record's flags, and keeps them wrapped as the
 * target.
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
import com.aspose.nodejs.barcode.internal.registers.ScalingRecord;

public class DrawPathRecordHandler extends RecordParser {
    public DrawPathRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ScalingRecord record = new ScalingRecord(records[0]);
        BinaryReader reader = new BinaryReader(profile);
        // Ratio precedes count in the stream. Swapping these two reads would misinterpret both
        // values and shift every element read after them.
        record.setRatio(reader.readFloat());
        record.setCount(reader.readInt());
        // isActive takes precedence: it selects Rect. Otherwise isEnabled selects RectF, and with
        // neither flag set the elements are read as PointF.
        if (record.isActive()) {
            record.setTarget(SystemArray.wrap((Object) RectReader.readRectArray(record.getCount(), reader)));
        } else if (record.isEnabled()) {
            record.setTarget(SystemArray.wrap((Object) RectFReader.readRectFArray(record.getCount(), reader)));
        } else {
            record.setTarget(SystemArray.wrap((Object) PointFReader.readPointFArray(record.getCount(), reader)));
        }

        records[0] = record;
        return true;
    }
}
