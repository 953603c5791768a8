/*
 * Reads four consecutive 256-byte tables into the luma, Cb, Cr and alpha fields of a ChannelData,
 * in that fixed order.
 */
package com.aspose.nodejs.barcode.internal.metafile4;

import com.aspose.nodejs.barcode.internal.file.BinaryReader;
import com.aspose.nodejs.barcode.internal.model.ChannelData;

public class QuadReader
{
    public static ChannelData readQuad(BinaryReader reader)
    {
        ChannelData result = new ChannelData();
        result.setLuma(reader.readBytes(256));
        result.setCb(reader.readBytes(256));
        result.setCr(reader.readBytes(256));
        result.setAlpha(reader.readBytes(256));
        return result;
    }
}
