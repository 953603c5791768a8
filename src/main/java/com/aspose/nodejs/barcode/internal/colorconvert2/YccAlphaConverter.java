/*
 * Converts four-byte pixels of luma, two chroma samples and alpha into four-byte pixels. The three
 * colour bytes use the JPEG YCbCr-to-RGB equations, with the 128 chroma offsets folded into the
 * constants (179.456 is 1.402 * 128). They are then inverted against 255 and clamped, and the
 * alpha byte is copied unchanged.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class YccAlphaConverter extends ColorConverter
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        for (int row = 0; row < height; row++)
        {
            int srcRowStart = srcOffset + row * sourceLineSize;
            int dstIndex = row * dstStride + dstOffset;
            int srcIndex = srcRowStart;

            for (int col = 0; col < width; col++)
            {
                byte lum = src[srcIndex++];
                byte cb = src[srcIndex++];
                byte cr = src[srcIndex++];
                byte alpha = src[srcIndex++];

                // For luma 100 with both chroma samples at 128, each channel comes out near 155,
                // that is 255 - 100.
                double red = 255.0 - ((lum & 0xff) + 1.402 * (cr & 0xff) - 179.456);
                double green = 255.0 - ((lum & 0xff) - 0.34414 * (cb & 0xff) - 0.71414 * (cr & 0xff) + 135.45984);
                double blue = 255.0 - ((lum & 0xff) + 1.7718 * (cb & 0xff) - 226.816);

                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, red)), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, green)), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, blue)), 14);
                dst[dstIndex++] = alpha;
            }
        }
    }
}
