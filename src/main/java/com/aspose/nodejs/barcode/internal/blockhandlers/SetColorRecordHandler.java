/*
 * Upgrades the first record to a TotalRecord whose total is one int read from the profile stream.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.TotalRecord;

public class SetColorRecordHandler extends RecordParser
{
    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile)
    {
        TotalRecord record;
        (record = new TotalRecord(records[0])).setTotal(new BinaryReader(profile).readInt());
        records[0] = record;
        return true;
    }
}
