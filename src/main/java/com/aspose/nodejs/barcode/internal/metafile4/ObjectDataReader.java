/*
 * Reads the variable-length tail of a Header2 record: weights (one float per frame count), then
 * segments (one index pair per row count). A count of zero or less skips its array, which stays
 * unset and reads no bytes.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Geometry;
import com.aspose.nodejs.barcode.internal.model.Header2;
import com.aspose.nodejs.barcode.internal.model.Span;

class ObjectDataReader
{
    /**
     * The header whose counts were already read. Weights must be read before segments to match the
     * stream.
     */
    private final Header2 source;
    
    public ObjectDataReader(Header2 source)
    {
        this.source = source;
    }
    
    public final Geometry readData(BinaryReader reader)
    {
        Geometry data = new Geometry();
        
        if (this.source.getFrameCount() > 0)
        {
            data.setWeights(BinaryArrayReader.readFloats(this.source.getFrameCount(), reader));
        }
        
        if (this.source.getRows() > 0)
        {
            Span[] offsets = new Span[this.source.getRows()];
            for (int i = 0; i < offsets.length; i++)
                {
                offsets[i] = IndexPairReader.readIndexPair(reader);
                }
            data.setSegments(offsets);
        }
        return data;
    }
}
