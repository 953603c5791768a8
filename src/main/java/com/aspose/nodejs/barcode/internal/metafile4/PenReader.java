/*
 * Reads an Entry as an int32 size followed by a full path table from PathReader, including its
 * alignment padding.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Entry;

class PenReader {
    public static Entry read(BinaryReader reader) {
        Entry result = new Entry();
        result.setSize(reader.readInt32());
        result.setTable(PathReader.read(reader));
        return result;
    }
}
