/*
 * Converts every three-byte pixel, read as red, green, then blue, into four bytes: cyan, magenta,
 * yellow and black. Black is the smallest missing share of any channel, and the colour fractions
 * are measured against what remains above black.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class RgbToCmyk extends PixelLineConverter {
    public RgbToCmyk(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destWidth);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstStride) + dstOffset;

            int srcX = srcLineOffset;
            for (int x = 0; x < width; x++) {
                // Each value is 1 minus the channel as a fraction of 255, so 0 means a full
                // channel.
                double rAlpha = 1.0 - ((src[srcX++] & 0xFF) / 255.0);
                double gAlpha = 1.0 - ((src[srcX++] & 0xFF) / 255.0);
                double bAlpha = 1.0 - ((src[srcX++] & 0xFF) / 255.0);

                double minAlpha = MathHelper.min(((double) 1), rAlpha);

                minAlpha = MathHelper.min(minAlpha, gAlpha);
                minAlpha = MathHelper.min(minAlpha, bAlpha);

                double c;
                double m;
                // Named y1 because y is the row counter.
                double y1;

                // For black input all shares are 1 and 1 - minAlpha is 0, so the colour fractions
                // are set to 0 rather than divided, and the output is 0, 0, 0, 255.
                if (MathHelper.abs(minAlpha - 1.0) < 0.001) {
                    c = m = y1 = 0.0;
                } else {
                    c = ((rAlpha - minAlpha) / (1.0 - minAlpha));
                    m = ((gAlpha - minAlpha) / (1.0 - minAlpha));
                    y1 = ((bAlpha - minAlpha) / (1.0 - minAlpha));
                }

                // Clamping keeps float error inside 0-255 before the cast truncates. Pure red
                // gives 0, 255, 255, 0, and white gives all zeros.
                byte cResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * c));
                byte mResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * m));
                byte yResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * y1));
                byte kResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * minAlpha));

                dst[dstLineOffset++] = cResult;
                dst[dstLineOffset++] = mResult;
                dst[dstLineOffset++] = yResult;
                dst[dstLineOffset++] = kResult;
            }
        }
    }
}
