/*
 * Reads a region of known length: a matrix comes first only when flag bit 2 is set, and image data
 * follows only when enough bytes remain.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Paint2;

class ChunkReader
{
    private final int flags;
    
    private final int length;
    
    public ChunkReader(int flags, int length)
    {
        this.flags = flags;
        this.length = length;
    }
    
    public final Paint2 readChunk(BinaryReader reader)
    {
        // The start position lets the method measure how many bytes the optional matrix consumed.
        long startPosition = reader.getStream().getPosition();
        Paint2 hatchBrushData = new Paint2();
        if ((this.flags & 2) > 0)
        {
            hatchBrushData.setTexture(MatrixReader.readMatrix(reader));
        }
        
        // Remaining bytes in the region. Example: length 60 with 24 bytes already consumed leaves
        // 36, which is more than 24, so image data is read.
        int xformSize = this.length - (int)(reader.getStream().getPosition() - startPosition);
        // 24 or fewer remaining bytes are not read here.
        if (xformSize > 24)
        {
            hatchBrushData.setTransform(new ImageDataReader(null, xformSize, xformSize).read(reader));
        }
        return hatchBrushData;
    }
}
