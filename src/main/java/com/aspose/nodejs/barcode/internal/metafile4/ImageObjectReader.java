/*
 * Reads a Settings record as packed info followed by five int32 values: mode, style, spacing,
 * count and a reserved value. Nothing is conditional, so each record takes 24 bytes.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Settings;

public class ImageObjectReader {
    public static Settings read(BinaryReader reader) {
        Settings result = new Settings();
        result.setInfo(IntegerReader.read(reader));
        result.setMode(reader.readInt32());
        result.setStyle(reader.readInt32());
        result.setSpacing(PrimitiveReader.readInt(reader));
        result.setCount(reader.readInt32());
        result.setReserved(reader.readInt32());
        return result;
    }
}
