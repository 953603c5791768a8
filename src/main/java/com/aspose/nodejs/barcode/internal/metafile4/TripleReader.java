/*
 * Reads a Dimensions record as three int32 values for width, height and depth in that order,
 * twelve bytes with no optional parts.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Dimensions;

public class TripleReader {
    public static Dimensions read(BinaryReader reader) {
        Dimensions result = new Dimensions();
        result.setWidth(reader.readInt32());
        result.setHeight(reader.readInt32());
        result.setDepth(reader.readInt32());
        return result;
    }
}
