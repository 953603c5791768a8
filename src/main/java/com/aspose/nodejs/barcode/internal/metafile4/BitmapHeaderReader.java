package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Style;

class BitmapHeaderReader {
    public static Style read(BinaryReader reader) {
        Style result = new Style();
        result.setFontId(reader.readInt32());
        result.setSize(reader.readInt32());
        result.setLineSpacing(reader.readSingle());
        result.setProperties(new OptionalFieldsReader(result.getFontId()).read(reader));
        return result;
    }
}
