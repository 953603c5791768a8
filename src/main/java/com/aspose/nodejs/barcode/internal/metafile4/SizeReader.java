/*
 * Reads two consecutive floats into the X and Y of a FloatPoint, in that order, moving the stream
 * past both.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.FloatPoint;

public class SizeReader
{
    public static FloatPoint readSize(BinaryReader reader)
    {
        FloatPoint size = new FloatPoint();
        size.setX(reader.readFloat());
        size.setY(reader.readFloat());
        return size;
    }
}
