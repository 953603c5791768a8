/*
 * Reads a Style as flags, unit and a single-precision width, then optional fields whose presence
 * comes from the flags just read, so flags must be read first.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Style;

class BitmapHeaderReader {
    public static Style read(BinaryReader reader) {
        Style result = new Style();
        result.setFlags(reader.readInt32());
        result.setUnit(reader.readInt32());
        result.setWidth(reader.readSingle());
        result.setProperties(new OptionalFieldsReader(result.getFlags()).read(reader));
        return result;
    }
}
