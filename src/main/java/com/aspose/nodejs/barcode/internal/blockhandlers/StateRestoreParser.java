/*
 * Swaps the header record for a BitRecord built from it and reads nothing, so RecordReader later
 * skips any bytes that the record's size claims.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.BitRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class StateRestoreParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        record[0] = new BitRecord(record[0]);
        return true;
    }
}
