/*
 * Reads two floats after the header, x first and then y, into a PointRecord that replaces the
 * header record. The order of the two reads fixes which stream value lands in which coordinate.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.registers.PointRecord;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;

public class PointParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        PointRecord pointRecord = new PointRecord(record[0]);
        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        pointRecord.setX(binaryReader.readFloat());
        pointRecord.setY(binaryReader.readFloat());
        record[0] = pointRecord;

        return true;
    }
}
