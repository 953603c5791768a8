/*
 * Converts rows of CMYK pixels into four-byte pixels whose colour bytes come from the yellow,
 * magenta and cyan samples in that order, each multiplied by the black sample, followed by an
 * alpha byte. The current converter mode, read once before the rows are walked, decides where that
 * alpha comes from.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class CmykToBgraConverter extends ColorConverter
{
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height,
                               byte[] dst, int dstOffset, int dstStride)
    {
        // Mode 5 copies the byte following the CMYK values as alpha; otherwise alpha is opaque.
        boolean copyAlpha = ConverterMode.getCurrent() == 5;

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

                // The min/max pair keeps results in 0..255. Because ink = 1 - s/255, each byte
                // equals sample * blackSample / 255, so yellow 255 with black 255 gives 255, and a
                // black sample of 0 gives 0 for every channel.
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - yellow) * (1 - black))), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - magenta) * (1 - black))), 14);
                dst[dstIndex++] = TypeUtil.toByte(MathHelper.max(0.0, MathHelper.min(255.0, 255.0 * (1 - cyan) * (1 - black))), 14);
                // In mode 5 the alpha read advances srcIndex, so each pixel consumes five
                // source bytes; otherwise it consumes four.
                dst[dstIndex++] = (byte)(copyAlpha ? src[srcIndex++] : 0xff);
            }
        }
    }
}
