/*
 * Reads a Layout field by field. The first int32, stored as X, is also the flags word handed to
 * ExtraFlagsReader at the end, which decides which trailing parts are read.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Layout;

class ImageAttributesReader {
    public static Layout read(BinaryReader reader) {
        Layout result = new Layout();
        result.setX(reader.readInt32());
        result.setSpacing(reader.readInt32());
        result.copyCanvasTo(RectReader2.readRect(reader));
        result.setPadding(PrimitiveReader.readInt(reader));
        result.setY(PrimitiveReader.readInt(reader));
        result.setColumns(reader.readInt32());
        result.setRows(reader.readInt32());
        result.setContainer(new ExtraFlagsReader(result.getX()).read(reader));
        return result;
    }
}
