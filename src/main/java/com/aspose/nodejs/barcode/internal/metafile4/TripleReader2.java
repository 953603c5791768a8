/*
 * Reads three consecutive integers into the red, green and blue fields of a new RgbColor, in that
 * order, moving the stream past all three.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.RgbColor;

public class TripleReader2
{
    public static RgbColor readTriple(BinaryReader reader)
    {
        RgbColor result = new RgbColor();
        result.setRed(reader.readInt());
        result.setGreen(reader.readInt());
        result.setBlue(reader.readInt());
        return result;
    }
}
