/*
 * Reads a Coords record as three int32 values stored into Z, then Y, then X, which is their order
 * in the stream.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Coords;

class PointListReader {
    public static Coords read(BinaryReader reader) {
        Coords result = new Coords();
        result.setZ(reader.readInt32());
        result.setY(PrimitiveReader.readInt(reader));
        result.setX(PrimitiveReader.readInt(reader));
        return result;
    }
}
