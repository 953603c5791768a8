/*
 * Reads two consecutive integers into the X and Y of an IntPoint, in that order, moving the stream
 * past both.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.IntPoint;

public class RangeReader
{
    public static IntPoint readRange(BinaryReader reader)
    {
        IntPoint range = new IntPoint();
        range.setX(reader.readInt());
        range.setY(reader.readInt());
        return range;
    }
}
