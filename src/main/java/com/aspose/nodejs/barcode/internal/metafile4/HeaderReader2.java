/*
 * Reads a count, then that many floats as samples and that many integers as indices, into an
 * IndexedSamples. Both arrays share the one count, so a count of n reads n floats followed by n
 * integers.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.IndexedSamples;

class HeaderReader2
{
    public static IndexedSamples readHeader(BinaryReader reader)
    {
        IndexedSamples result = new IndexedSamples();
        result.setCount(reader.readInt());
        result.setSamples(BinaryArrayReader.readFloats(result.getCount(), reader));
        result.setIndices(PrimitiveReader.readIntArray(result.getCount(), reader));
        return result;
    }
}
