/*
 * Base for the chunk encoders. A subclass supplies encodeData, which returns the 4-byte chunk type
 * followed by the chunk data, and writeChunk writes that body to a BigEndianStream framed by its
 * length and a CRC.
 */
package com.aspose.nodejs.barcode.internal.png3;

import com.aspose.nodejs.barcode.internal.bitmap3.BigEndianStream;
import com.aspose.nodejs.barcode.internal.checksum2.Crc32;
import com.aspose.nodejs.barcode.internal.file.ByteStream;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class PngChunk
{
    public void writeChunk(BigEndianStream outputStream)
    {
        ByteStream dataStream = new ByteStream(this.encodeData());
        Crc32 crc32 = new Crc32();
        // the length field excludes the 4-byte chunk type, the CRC covers type and data
        long len = dataStream.getLength() - 4L;
        int crc = crc32.computeChecksum(dataStream);
        // The order is length, then type and data, then CRC; for example, a 17-byte header body
        // gives a length of 13.
        outputStream.writeUInt32(TypeUtil.toUInt32(len, 11));
        outputStream.writeRange(dataStream.toArray(), 0, TypeUtil.toInt32(Long.valueOf(dataStream.getLength()), 11));
        outputStream.writeUInt32(TypeUtil.toUInt32(crc, 9));
    }

    protected abstract byte[] encodeData();
}
