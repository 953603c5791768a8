/*
 * Converts YCbCr pixels to four-byte pixels by passing through a CMYK split. Each colour becomes
 * inks dr, dg, db, a key dk equal to their minimum capped at 1, and normalised inks, which are
 * then recombined. convertLine gets the colour from the JPEG equations on interleaved triples,
 * while convertPlanarLine gets it from palette and offset tables over three planes. Bytes go out
 * as red, green, blue, then the key-derived byte.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class YccToRgbaConverter extends YCbCrToRgbTableBase
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        // Converts width triples per row, reading each row from srcOffset plus the row times
        // sourceLineSize and writing four bytes per pixel from dstOffset plus the row times dstStride.
        for (int row = 0; row < height; row++)
        {
        int dstIndex = dstOffset + row * dstStride;
        int srcStart = srcOffset + row * sourceLineSize;
        for (int srcIndex = srcStart; srcIndex < srcStart + width * 3; srcIndex = srcIndex + 3)
        {
            short Y = (short)(src[srcIndex] & 0xff);
            short Cb = (short)(src[srcIndex + 1] & 0xff);
            short Cr = (short)(src[srcIndex + 2] & 0xff);

            // Chroma is centred on 128, so Cb = Cr = 128 leaves r, g and b equal to Y.
            float r = (float)(Y + 1.402 * (Cr - 128));
            float g = (float)(Y - 0.34414 * (Cb - 128) - 0.71414 * (Cr - 128));
            float b = (float)(Y + 1.772 * (Cb - 128));

            float dr = 1.0f - r / 255.0f;
            float dg = 1.0f - g / 255.0f;
            float db = 1.0f - b / 255.0f;

            // The cap at 1 matters only when all three channels are below zero; any channel above
            // 255 makes its ink, and so dk, negative.
            float dk = MathHelper.min(MathHelper.min(MathHelper.min(1.0f, dr), dg), db);

            float nr, ng, nb;
            // dk within 0.001 of 1 means every channel is at most about 0.255. The branch avoids
            // dividing by the near-zero 1 - dk, and all outputs then come from 255 * (1 - dk).
            if (MathHelper.abs(dk - 1) < 0.001)
            {
                nr = ng = nb = 0f;
            }
            else
            {
                nr = (dr - dk) / (1f - dk);
                ng = (dg - dk) / (1f - dk);
                nb = (db - dk) / (1f - dk);
            }

            // (1 - nr) * (1 - dk) equals 1 - dr, so each colour byte recovers r, g or b clamped to
            // 0..255. The fourth byte is the largest of r, g and b, clamped the same way. For Y
            // 100 with neutral chroma, all four bytes are 100.
            dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - nr) * (1 - dk))), 13);
            dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f,255f * (1 - ng) * (1 - dk))), 13 );
            dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f,255f * (1 - nb) * (1 - dk))),13 );
            dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - dk))), 13);
        }
        }
    }

    @Override
    protected void convertPlanarLine(Rect rect, byte[][] planes, int planeOffset, int bitOffset, int width, int height,
                                     byte[] dst, int dstOffset, int dstStride, int planeStride)
    {
        // The colour comes from the same palette lookup as LookupBgraConverter, so dr, dg and db
        // always lie in 0..1. Rows are bounded by rect.getHeight(), and row r is written from
        // dstOffset + r * dstStride.
        int dstIndex = 0;
        // Added after each row to move srcIndex from the right edge of one row to the left edge of
        // the next.
        int rowGap = planeStride - rect.getWidth();
        int srcIndex = planeOffset + rect.getLeft();
        int paletteBase = palette.getTableOffset();
        byte[] paletteData = palette.getByteTable();

        byte[] plane0 = planes[0];
        byte[] plane1 = planes[1];
        byte[] plane2 = planes[2];

        for (int row = 0; row < rect.getHeight(); row++)
        {
            dstIndex = dstOffset + row * dstStride;
            for (int col = rect.getLeft(); col < rect.getRight(); col++)
            {
                byte v0 = plane0[srcIndex];
                byte v1 = plane1[srcIndex];
                byte v2 = plane2[srcIndex];

                // The lookup matches LookupBgraConverter, and the four outputs again reduce to
                // red, green, blue and the largest of the three; a grey of 128 gives 128 in all
                // four bytes.
                int index = paletteBase + (v0 & 0xff);
                byte red = paletteData[index + crToRedTable[v2 & 0xff]];
                byte green = paletteData[index + ((cbToGreenTable[v1 & 0xff] + crToGreenTable[v2 & 0xff]) >> 16)];
                byte blue = paletteData[index + cbToBlueTable[v1 & 0xff]];

                float dr = 1.0f - ((red & 0xff) / 255.0f);
                float dg = 1.0f - ((green & 0xff) / 255.0f);
                float db = 1.0f - ((blue & 0xff) / 255.0f);
                float dk = MathHelper.min(MathHelper.min(MathHelper.min(1.0f, dr), dg), db);

                float nr, ng, nb;
                if (MathHelper.abs(dk - 1) < 0.001)
                {
                    nr = ng = nb = 0f;
                }
                else
                {
                    nr = (dr - dk) / (1f - dk);
                    ng = (dg - dk) / (1f - dk);
                    nb = (db - dk) / (1f - dk);
                }

                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - nr) * (1 - dk))), 13);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - ng) * (1 - dk))), 13);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - nb) * (1 - dk))), 13);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0f, MathHelper.min(255f, 255f * (1 - dk))), 13);

                srcIndex++;
            }

            srcIndex += rowGap;
        }
    }

}
