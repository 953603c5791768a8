/*
 * Reads a size integer stored as kind, then a PathReader target. Throws a BarcodeException if the
 * target consumed more bytes than that size.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.errors.BarcodeException;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Annotation2;

class SizedRecordReader
{
    public static Annotation2 readSizedRecord(BinaryReader reader)
    {
        Annotation2 dataObjectRecord = new Annotation2();
        dataObjectRecord.setKind(reader.readInt());
        long startPosition = reader.getStream().getPosition();
        dataObjectRecord.setTarget(PathReader.read(reader));
        // Example: kind 16 with 20 bytes consumed throws. Consuming 16 or fewer bytes is accepted,
        // and the stream stays where the path ended.
        if ( (int)(reader.getStream().getPosition() - startPosition) > dataObjectRecord.getKind())
        {
            throw new BarcodeException("Stream position is out of object bounds.");
        }
        return dataObjectRecord;
    }
}
