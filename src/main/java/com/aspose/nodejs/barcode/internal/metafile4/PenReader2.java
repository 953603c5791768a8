/*
 * Reads a rectangle count, then that many rectangles through RectangleReader, into a Group. The
 * count read here fixes how much of the stream follows.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.binary.RectangleReader;
import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Group;

public class PenReader2
{
    public static Group readPen(BinaryReader reader)
    {
        Group result = new Group();
        result.setCount(reader.readInt());
        result.setItems(RectangleReader.readRectangles(result.getCount(), reader));
        return result;
    }
}
