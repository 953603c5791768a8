/*
 * Reads a width and a height, then a Paint2 body through ChunkReader. Width is passed as
 * ChunkReader's flag bits, and the size less 8 as the remaining length; example: a size of 32
 * gives ChunkReader 24.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Pattern2;

class PathReader2
{
    private final int size;
    public PathReader2(int size)
    {
        this.size = size;
    }
    
    public final Pattern2 readPath(BinaryReader reader)
    {
        Pattern2 hatchBrush = new Pattern2();
        hatchBrush.setWidth(reader.readInt());
        hatchBrush.setHeight(reader.readInt());
        int size = this.size - 8;
        hatchBrush.setPaint(new ChunkReader(hatchBrush.getWidth(), size).readChunk(reader));
        return hatchBrush;
    }
}
