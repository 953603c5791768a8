/*
 * Reads a count, then that many floats as samples and that many again as weights, into a
 * WeightedSamples. A count of n reads 2n floats after the count.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.binary.BinaryArrayReader;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.WeightedSamples;

class TransformReader
{
    public static WeightedSamples readTransform(BinaryReader reader)
    {
        WeightedSamples result = new WeightedSamples();
        result.setCount(reader.readInt());
        result.setSamples(BinaryArrayReader.readFloats(result.getCount(), reader));
        result.setWeights(BinaryArrayReader.readFloats(result.getCount(), reader));
        return result;
    }
}
