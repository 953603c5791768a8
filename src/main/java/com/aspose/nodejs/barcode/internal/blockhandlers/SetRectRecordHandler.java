/*
 * Upgrades the first record to a CoordRecord holding x and y floats, read in that order from the
 * profile stream.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.CoordRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class SetRectRecordHandler extends RecordParser
{
    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile)
    {
        CoordRecord record = new CoordRecord(records[0]);
        BinaryReader reader;
        // The reader is assigned inside this call's argument, so it already exists for the y read
        // on the next line.
        record.setX((reader = new BinaryReader(profile)).readFloat());
        record.setY(reader.readFloat());
        records[0] = record;
        return true;
    }
}
