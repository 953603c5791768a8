/*
 * Builds a CountRecord from the header record and sets its count from the next int in the stream.
 * The result replaces record[0], and returning true tells RecordReader to keep it.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.CountRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class PixelOffsetParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        CountRecord countRecord = new CountRecord(record[0]);

        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        countRecord.setCount(binaryReader.readInt());
        record[0] = countRecord;

        return true;
    }
}
