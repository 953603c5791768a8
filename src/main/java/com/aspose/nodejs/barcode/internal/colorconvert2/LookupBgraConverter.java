/*
 * Turns three-component pixels into four-byte pixels ending in 0xff, using only table lookups. The
 * first component picks a position in the palette byte table, and the other two add offsets from
 * the inherited per-value tables. convertLine reads interleaved triples, while convertPlanarLine
 * reads one byte per pixel from each of three planes over a rectangle.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

public class LookupBgraConverter extends YCbCrToRgbTableBase
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        int paletteBase = palette.getTableOffset();

        // Converts width triples per row, reading each row from srcOffset plus the row times
        // sourceLineSize and writing it from dstOffset plus the row times dstStride.
        for (int row = 0; row < height; row++)
        {
        int dstIndex = dstOffset + row * dstStride;
        int srcStart = srcOffset + row * sourceLineSize;
        for (int srcIndex = srcStart; srcIndex < srcStart + width * 3; srcIndex += 3)
        {
            byte v0 = src[srcIndex];
            byte v1 = src[srcIndex + 1];
            byte v2 = src[srcIndex + 2];
            // The red and blue offsets are used as plain displacements into the byte table. The
            // two green terms are summed and then shifted right by 16, so those two tables hold
            // values scaled by 65536.
            int index = paletteBase + (v0 & 0xff);
            byte red = palette.getByteTable()[index + crToRedTable[v2 & 0xff]];
            byte green = palette.getByteTable()[index + ((cbToGreenTable[v1 & 0xff] + crToGreenTable[v2 & 0xff]) >> 16)];
            byte blue = palette.getByteTable()[index + cbToBlueTable[v1 & 0xff]];
            // Bytes leave in blue, green, red order, then a constant 0xff.
            dst[dstIndex++] = blue;
            dst[dstIndex++] = green;
            dst[dstIndex++] = red;
            dst[dstIndex++] = (byte)0xff;
        }
        }
    }

    @Override
    protected void convertPlanarLine(Rect rect, byte[][] planes, int planeOffset, int bitOffset, int width, int height,
                                     byte[] dst, int dstOffset, int dstStride, int planeStride)
    {
        // Columns run from rect.getLeft() to rect.getRight() and rows from 0 to height, so each
        // plane must hold height rows of planeStride bytes after planeOffset.
        int dstIndex = 0;
        // After each row srcIndex has moved by the rect width, so adding rowGap moves it by
        // planeStride in total.
        int rowGap = planeStride - rect.getWidth();
        int srcIndex = planeOffset + rect.getLeft();
        int paletteBase = palette.getTableOffset();
        // The byte table is fetched once here, not once per pixel as convertLine does.
        byte[] paletteData = palette.getByteTable();

        byte[] plane0 = planes[0];
        byte[] plane1 = planes[1];
        byte[] plane2 = planes[2];

        for (int row = 0; row < height; row++)
        {
            dstIndex = dstOffset + row * dstStride;
            for (int col = rect.getLeft(); col < rect.getRight(); col++)
            {
                byte v0 = plane0[srcIndex];
                byte v1 = plane1[srcIndex];
                byte v2 = plane2[srcIndex];

                int index = paletteBase + (v0 & 0xff);
                byte red = paletteData[index + crToRedTable[v2 & 0xff]];
                byte green = paletteData[index + ((cbToGreenTable[v1 & 0xff] + crToGreenTable[v2 & 0xff]) >> 16)];
                byte blue = paletteData[index + cbToBlueTable[v1 & 0xff]];

                dst[dstIndex++] = blue;
                dst[dstIndex++] = green;
                dst[dstIndex++] = red;
                dst[dstIndex++] = (byte)0xff;

                srcIndex++;
            }

            srcIndex += rowGap;
        }
    }
}
