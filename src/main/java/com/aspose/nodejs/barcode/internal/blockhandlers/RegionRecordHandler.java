/*
 * Upgrades the first record to a ColorSpaceRecord whose color space is one matrix read from the
 * profile stream by MatrixReader, the same reader the header handler uses.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.MatrixReader;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.ColorSpaceRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class RegionRecordHandler extends RecordParser {
    public RegionRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        ColorSpaceRecord record = new ColorSpaceRecord(records[0]);
        record.setColorSpace(MatrixReader.readMatrix(new BinaryReader(profile)));
        // Slot 0 is only overwritten after the matrix read succeeds, so if readMatrix throws, the
        // original record stays in place.
        records[0] = record;
        return true;
    }
}
