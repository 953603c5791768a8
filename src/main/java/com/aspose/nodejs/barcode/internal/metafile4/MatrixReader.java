/*
 * Reads six consecutive floats and passes them, in stream order, to the TransformMatrix
 * constructor; ChunkReader calls this when its flag bit 2 is set.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.TransformMatrix;

public class MatrixReader
{
    public static TransformMatrix readMatrix(BinaryReader reader)
    {
        TransformMatrix m = new TransformMatrix(reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat(), reader.readFloat());
        return m;
    }
}
