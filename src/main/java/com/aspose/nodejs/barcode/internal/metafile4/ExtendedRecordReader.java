/*
 * Reads a fixed sequence of header fields into a Header2, then hands the filled header to
 * ObjectDataReader. Its frame count and row count decide how many weights and index pairs follow.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Header2;

public class ExtendedRecordReader
{
    public static Header2 readExtendedRecord(BinaryReader reader)
    {
        Header2 objectRecord = new Header2();
        objectRecord.setInfo(IntegerReader.read(reader));
        objectRecord.setTimestamp((long) reader.readInt());
        objectRecord.setFlags(reader.readInt());
        objectRecord.setColumns(reader.readInt());
        objectRecord.setStride(reader.readInt());
        // Length and flags are each set twice, so the later read replaces the earlier value. Both
        // reads are still needed to keep the stream lined up with the fields that follow.
        objectRecord.setLength(reader.readInt());      
        objectRecord.setLength(reader.readInt());
        objectRecord.setScale(reader.readFloat());
        objectRecord.setFlags(reader.readInt());
        objectRecord.setRatio(reader.readFloat());
        objectRecord.setOffsetY(reader.readFloat());
        objectRecord.setOffsetX(reader.readFloat());
        objectRecord.setChecksum(reader.readInt());
        objectRecord.setFrameCount(reader.readInt());
        objectRecord.setRows(reader.readInt());
        // This step must run last, because ObjectDataReader sizes its arrays from the frame count
        // and row count set just above.
        objectRecord.setGeometry(new ObjectDataReader(objectRecord).readData(reader));
        return objectRecord;
    }
}
