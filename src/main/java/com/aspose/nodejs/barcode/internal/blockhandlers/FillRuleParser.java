/*
 * Replaces the header record with a CountRecord2 built from it and fills its count from the one
 * int that follows the header, so the stream advances past that int only.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.CountRecord2;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class FillRuleParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        CountRecord2 countRecord = new CountRecord2(record[0]);
        countRecord.setCount(new BinaryReader(emfPlusStream).readInt());
        record[0] = countRecord;
        return true;
    }
}
