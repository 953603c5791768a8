/*
 * Replaces the first record with a Flag7Record built from it and returns true. Since the profile
 * is never read, the stream is left where it was.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.registers.Flag7Record;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class ShapeRecordHandler extends RecordParser {
    public ShapeRecordHandler() {
    }

    @Override
    public boolean parseRecords(RecordBase[] records, ColorProfile profile) {
        Flag7Record record = new Flag7Record(records[0]);
        records[0] = record;
        return true;
    }
}
