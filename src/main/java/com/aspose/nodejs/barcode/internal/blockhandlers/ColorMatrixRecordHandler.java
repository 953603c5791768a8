/*
 * Upgrades the first record to an IndexRecord whose index is one int read from the profile stream
 * through PrimitiveReader.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.PrimitiveReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.IndexRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ColorMatrixRecordHandler extends RecordParser
{
    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile)
    {
        IndexRecord record;
        (record = new IndexRecord(records[0])).setIndex(PrimitiveReader.readInt(new BinaryReader(profile)));
        records[0] = record;
        return true;
    }
}
