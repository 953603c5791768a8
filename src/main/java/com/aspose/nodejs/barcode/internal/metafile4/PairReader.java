/*
 * Reads two consecutive integers as the width and height of a Dimension2, in that order, moving
 * the stream past both.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Dimension2;

public class PairReader
{
    public static Dimension2 readPair(BinaryReader reader)
    {
        Dimension2 size = new Dimension2();
        size.setWidth(reader.readInt());
        size.setHeight(reader.readInt());
        return size;
    }
}
