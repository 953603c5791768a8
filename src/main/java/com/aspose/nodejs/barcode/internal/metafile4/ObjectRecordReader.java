/*
 * Reads a Pixels record whose first int32, stored as width, also serves as flags. Its low bit
 * picks the lookup format, and the whole value drives ObjectFlagsReader at the end.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Pixels;
import com.aspose.nodejs.barcode.internal.model.Placeholder;

class ObjectRecordReader {
    public static Pixels read(BinaryReader reader) {
        Pixels result = new Pixels();
        result.setWidth(reader.readInt32());
        result.setHeight(reader.readInt32());
        result.setDepth(PrimitiveReader.readInt(reader));
        result.copyBufferTo(PointFReader.readPointF(reader));
        result.setCount(reader.readInt32());
        // The index array length comes from the count read just before it, so count must be read
        // first.
        result.setIndices(PrimitiveReader.readIntArray(result.getCount(), reader));
        Placeholder record;
        // An odd width reads a sized record; an even width reads a list.
        if ((result.getWidth() & 0x1) == 1) {
            record = SizedRecordReader.readSizedRecord(reader);
        } else {
            record = ListReader.readList(reader);
        }

        result.setLookup(record);
        result.setBundle(new ObjectFlagsReader(result.getWidth()).read(reader));
        return result;
    }
}
