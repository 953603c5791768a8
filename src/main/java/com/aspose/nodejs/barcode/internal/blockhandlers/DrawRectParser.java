/*
 * Reads four consecutive ints after the header into a new ShapeRecord, which then replaces the
 * header record. The first int goes through the visit method of a fresh PackedInfo, and the rest
 * become attrs, width and height, in that stream order.
 */
package com.aspose.nodejs.barcode.internal.blockhandlers;

import com.aspose.nodejs.barcode.internal.emfplus2.RecordParser;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.file.ColorProfile;
import com.aspose.nodejs.barcode.internal.model.PackedInfo;
import com.aspose.nodejs.barcode.internal.registers.RecordBase;
import com.aspose.nodejs.barcode.internal.registers.ShapeRecord;

public final class DrawRectParser extends RecordParser {
    @Override
    public boolean parseRecords(RecordBase[] record, ColorProfile emfPlusStream) {
        ShapeRecord shapeRecord = new ShapeRecord(record[0]);
        BinaryReader binaryReader = new BinaryReader(emfPlusStream);
        // The PackedInfo must be attached before the next line, which reaches it through getShape
        // to call visit.
        shapeRecord.setShape(new PackedInfo());

        shapeRecord.getShape().visit(Integer.valueOf(binaryReader.readInt()));
        shapeRecord.setAttrs(binaryReader.readInt());
        shapeRecord.setWidth(binaryReader.readInt());
        shapeRecord.setHeight(binaryReader.readInt());
        record[0] = shapeRecord;
        return true;
    }
}
