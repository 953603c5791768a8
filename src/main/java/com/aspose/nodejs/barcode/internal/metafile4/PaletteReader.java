/*
 * Reads a Buffer as an offset, a length, then that many int32 values, four bytes per entry. A
 * length of 0 gives an empty array.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Buffer;

public class PaletteReader {

    public static Buffer read(BinaryReader reader) {
        Buffer result = new Buffer();
        result.setOffset(reader.readInt32());
        result.setLength(reader.readInt32());
        result.setData(PrimitiveReader.readIntArray(result.getLength(), reader));
        return result;
    }
}
