/*
 * Hands a reader over the record stream to MatrixReader.readMatrix and stores the returned matrix
 * with setFont on a StyleRecord, which replaces the header record. MatrixReader decides how many
 * bytes are consumed.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.metafile4.MatrixReader;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.StyleRecord;

public class TransformParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        StyleRecord styleRecord = new StyleRecord(record[0]);
        styleRecord.setFont(MatrixReader.readMatrix(new BinaryReader(emfPlusStream)));
        record[0] = styleRecord;
        return true;
    }
}
