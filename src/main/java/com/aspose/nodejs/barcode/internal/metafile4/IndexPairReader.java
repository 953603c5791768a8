/*
 * Reads two consecutive integers as the start and end of a Span; ObjectDataReader calls this once
 * per row.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Span;

class IndexPairReader
{
    public static Span readIndexPair(BinaryReader reader)
    {
        Span result = new Span();
        result.setStart(reader.readInt());
        result.setEnd(reader.readInt());
        return result;
    }
}
