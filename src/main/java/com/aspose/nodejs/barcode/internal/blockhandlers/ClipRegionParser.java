/*
 * Wraps the header record already read from the stream in a ShortFlagRecord and reads no body
 * bytes, so the record carries only its header fields.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShortFlagRecord;

public class ClipRegionParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        record[0] = new ShortFlagRecord(record[0]);
        return true;
    }
}
