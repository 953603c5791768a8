/*
 * Turns each three-byte pixel, first byte blue, into a gray byte followed by an alpha byte. Each
 * output row therefore holds twice width bytes, and rows are placed dstStride apart.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts 24-bit BGR to 8-bit gray followed by an opaque alpha byte.
 */
public class Rgb24ToGrayAlpha extends PixelLineConverter {
    public Rgb24ToGrayAlpha(int width, int height, int srcLineSize, PixelFormat srcFormat,
                            ImageCodec codec, PixelFormat destFormat, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destWidth);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int leftOffset, int width,
                               int height, byte[] dst, int dstOffset, int dstStride) {
        // leftOffset is not used; each row starts at srcOffset plus y times srcLineSize.
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstStride) + dstOffset;

            int srcX = srcLineOffset;
            for (int x = 0; x < width; x++) {
                byte b = src[srcX++];
                byte g = src[srcX++];
                byte r = src[srcX++];

                // The cast drops the fraction rather than rounding, so pure blue 255 yields 18.411
                // and is written as 18.
                double grayValue = 0.2126 * (r & 0xFF) + 0.7152 * (g & 0xFF) + 0.0722 * (b & 0xFF);

                dst[dstLineOffset++] = (byte) grayValue;
                // Alpha is always opaque, because the three-byte source has no alpha to carry.
                dst[dstLineOffset++] = (byte) 0xFF;

            }
        }
    }
}
