/*
 * Converts interleaved three-byte pixels into four-byte pixels using the same palette and
 * offset-table lookups as LookupBgraConverter. Here the red-offset lookup is written first and the
 * blue-offset lookup third, followed by 0xff. The palette position and byte table are read once
 * per call.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.bits.BitOps;

public class LookupBgraFastConverter extends YCbCrToRgbTableBase
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        int paletteBase = palette.getTableOffset();
        byte[] paletteData = palette.getByteTable();

        for (int row = 0; row < height; row++)
        {
            int srcIndex = srcOffset + (row * sourceLineSize);
            int dstIndex = dstOffset + (row * dstStride);

            for (int col = 0; col < width; col++)
            {
                // Each pixel consumes three source bytes and produces four destination bytes, so
                // rows stay apart only when dstStride is at least 4 * width.
                byte v0 = src[srcIndex++];
                byte v1 = src[srcIndex++];
                byte v2 = src[srcIndex++];
                dst[dstIndex++] = paletteData[paletteBase + (v0 & 0xff) + crToRedTable[v2 & 0xff]];
                dst[dstIndex++] = paletteData[paletteBase + (v0 & 0xff) + BitOps.shiftRight(cbToGreenTable[v1 & 0xff] + crToGreenTable[v2 & 0xff], 16)];
                dst[dstIndex++] = paletteData[paletteBase + (v0 & 0xff) + cbToBlueTable[v1 & 0xff]];
                dst[dstIndex++] = (byte)0xff;
            }
        }
    }
}
