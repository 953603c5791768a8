/*
 * Widens each 16-bit 5-5-5 pixel to 8-bit red, green and blue, then splits them into cyan,
 * magenta, yellow and black fractions. It rebuilds three bytes as 255 times (1 - colour fraction)
 * times (1 - black). Algebraically this gives back the widened channel, up to float error and
 * truncation, written red, green, blue at three bytes per pixel.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB555 to 24-bit RGB by way of a CMYK round trip.
 *
 */
public class Rgb555ToPremultipliedBgra extends PixelLineConverter {
    private static final int threshold = 2;

    public Rgb555ToPremultipliedBgra(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destWidth);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        double alpha;
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstStride) + dstOffset;

            int srcX = 0;
            for (int x = 0; x < width; x++) {
                int packedPixel = (src[srcLineOffset + srcX] & 0xFF) | ((src[srcLineOffset + srcX + 1] & 0xFF) << 8);

                byte r = (byte) (((((packedPixel & Rgb555Masks.redMask) >> 10)) * Rgb555Masks.channelScale) + 0.5);
                byte g = (byte) ((((packedPixel & Rgb555Masks.greenMask) >> 5)) * Rgb555Masks.channelScale + 0.5);
                byte b = (byte) ((packedPixel & Rgb555Masks.blueMask) * Rgb555Masks.channelScale + 0.5);

                // Each value is the missing share of its channel, from 0 for 255 to 1 for 0.
                double rAlpha = 1.0 - ((r & 0xFF) / 255.0);
                double gAlpha = 1.0 - ((g & 0xFF) / 255.0);
                double bAlpha = 1.0 - ((b & 0xFF) / 255.0);

                // Starting from 1 changes nothing, since every share is at most 1; the minimum is
                // the black fraction.
                double minAlpha = MathHelper.min(((double) 1), rAlpha);

                minAlpha = MathHelper.min(minAlpha, gAlpha);
                minAlpha = MathHelper.min(minAlpha, bAlpha);

                double rResult;
                double gResult;
                double bResult;

                // A pixel with all fields 0 has a black fraction of 1, so dividing by 1 - minAlpha
                // would divide by zero; the colour fractions are set to 0 instead, and alpha 0
                // then makes all three bytes 0.
                if (MathHelper.abs(minAlpha - 1.0) < 0.001) {
                    rResult = gResult = bResult = 0.0;
                } else {
                    rResult = ((rAlpha - minAlpha) / (1.0 - minAlpha));
                    gResult = ((gAlpha - minAlpha) / (1.0 - minAlpha));
                    bResult = ((bAlpha - minAlpha) / (1.0 - minAlpha));
                }

                alpha = ((double) 1) - minAlpha;

                // Red 31 with green and blue 0 gives black 0, fractions 0, 1, 1 and bytes 255, 0,
                // 0. The clamp keeps float error inside 0-255 before truncation.
                byte cResult = (byte) (MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * (1.0 - rResult) * alpha)));

                byte mResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * (1.0 - gResult) * alpha));

                byte yResult = (byte) MathHelper.max(((double) 0), MathHelper.min(((double) 255), 255.0 * (1.0 - bResult) * alpha));
                dst[dstLineOffset++] = cResult;
                dst[dstLineOffset++] = mResult;
                dst[dstLineOffset++] = yResult;

                srcX += ((1 * 16) / 8);
            }
        }
    }
}
