/*
 * Converts CMYK rows to three-byte pixels in the order yellow, magenta, cyan, each byte being the
 * ink sample times the black sample divided by 255. It walks the source by adding sourceLineSize
 * to a running row start rather than multiplying by the row index.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class InvertedCmykConverter extends ColorConverter
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        int srcRowStart = srcOffset;

        for (int row = 0; row < height; row++)
        {
            int dstIndex = row * dstStride + dstOffset;
            int srcIndex = srcRowStart;

            for (int col = 0; col < width; col++)
            {
                double cyan = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double magenta = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double yellow = 1 - (src[srcIndex++] & 0xff) / 255.0;
                double black = 1 - (src[srcIndex++] & 0xff) / 255.0;

                // With a yellow sample of 128 and a black sample of 255, 255*(128/255)*(255/255)
                // gives 128; with black 0 every byte is 0.
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - yellow) * (1 - black))), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - magenta) * (1 - black))), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - cyan) * (1 - black))), 14);
            }

            srcRowStart += sourceLineSize;
        }
    }
}
