/*
 * Reads a Color2 as three consecutive int32 values in red, green, blue order, each taking four
 * bytes of the stream.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Color2;

public class BrushReader {
    public static Color2 read(BinaryReader reader) {
        Color2 result = new Color2();
        result.setRed(reader.readInt32());
        result.setGreen(reader.readInt32());
        result.setBlue(reader.readInt32());
        return result;
    }
}
