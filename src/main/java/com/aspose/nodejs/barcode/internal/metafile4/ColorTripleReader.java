/*
 * Reads three consecutive integers into the X, Y and Z of a new Vector3, in that order, moving the
 * stream past all three.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Vector3;

public class ColorTripleReader
{
    public static Vector3 readColorTriple(BinaryReader reader)
    {
        Vector3 result = new Vector3();
        result.setX(reader.readInt());
        result.setY(reader.readInt());
        result.setZ(reader.readInt());
        return result;
    }
}
