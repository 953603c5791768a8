/*
 * Reads one integer through PrimitiveReader and stores it as the code of a new Marker;
 * BrushEntryReader uses this for brush type 0.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.Marker;

class TextureBrushReader
{
    public static Marker readTextureBrush(BinaryReader reader)
    {
        Marker textureBrush = new Marker();
        textureBrush.setCode(PrimitiveReader.readInt(reader));
        return textureBrush;
    }
}
