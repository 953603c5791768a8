/*
 * Wraps one int32 from the stream in a new PackedInfo through visit, moving the reader four bytes.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.PackedInfo;

class IntegerReader {
    public static PackedInfo read(BinaryReader reader) {
        PackedInfo result = new PackedInfo();
        result.visit(Integer.valueOf(reader.readInt32()));
        return result;
    }
}
