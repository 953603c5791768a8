/*
 * Converts rows of four-byte CMYK pixels into three-byte pixels. The output bytes come from the
 * cyan, magenta and yellow samples in that order, each scaled by the fourth (black) sample. Rows
 * are located through the inherited sourceLineSize and the caller's dstStride.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToBgrConverter extends ColorConverter
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        // The current mode is queried but its value is not used here.
        ConverterMode.getCurrent();

        for (int row = 0; row < height; row++)
        {
            int srcRowStart = srcOffset + row * sourceLineSize;
            int dstIndex = row * dstStride + dstOffset;
            int srcIndex = srcRowStart;

            for (int col = 0; col < width; col++)
            {
                double cyan = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double magenta = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double yellow = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double black = 1 - (src[srcIndex++] & 0xff) / 255.0;

                // Each ink is 1 minus sample/255, so 255*(1-ink)*(1-black) reduces to
                // sample*blackSample/255; for cyan 200 and black 128 that is about 100.4. With
                // samples in 0..255 the product already lies in 0..255 before clamp.
                dst[dstIndex++] = TypeUtil.toByte(clamp(255.0 * (1 - cyan) * (1 - black), 0.0, 255.0), 14);
                dst[dstIndex++] = TypeUtil.toByte(clamp(255.0 * (1 - magenta) * (1 - black), 0.0, 255.0), 14);
                dst[dstIndex++] = TypeUtil.toByte(clamp(255.0 * (1 - yellow) * (1 - black), 0.0, 255.0), 14);
            }
        }

    }

    private static double clamp(double value, double low, double high) {
        return value < low ? low : (value > high ? high : value);
    }
}
