/*
 * Expands each little-endian 16-bit pixel into four bytes: blue, green, red, then an opaque alpha.
 * An output row therefore holds four times width bytes, with rows spaced dstStride apart.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Converts RGB555 to 32-bit BGRA with an opaque alpha byte.
 */
public class Rgb555ToBgra extends PixelLineConverter {

    private static final int threshold = 2;

    public Rgb555ToBgra(int width, int height, int srcLineSize, PixelFormat srcFormat, ImageCodec codec, PixelFormat destFormat, int destWidth) {
        super(width, height, srcLineSize, srcFormat, codec.copy(), destFormat, destWidth);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int leftOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int y = 0; y < height; ++y) {
            int srcLineOffset = srcOffset + (y * srcLineSize);
            int dstLineOffset = (y * dstStride) + dstOffset;

            for (int x = 0; x < width; x++) {
                int pixelOffset = x * 2;
                // The first byte is the low half, and bit 15 is not covered by any mask, so it is
                // ignored.
                int packedPixel = (src[srcLineOffset + pixelOffset] & 0xFF) | ((src[srcLineOffset + pixelOffset + 1] & 0xFF) << 8);

                // Each 5-bit field is scaled and rounded by adding 0.5. Field 1 gives 8.73 and
                // stores 8, and field 31 gives 255, kept as bit pattern 0xFF by the byte cast.
                byte r = (byte) (((((packedPixel & Rgb555Masks.redMask) >> 10)) * Rgb555Masks.channelScale) + 0.5);
                byte g = (byte) ((((packedPixel & Rgb555Masks.greenMask) >> 5)) * Rgb555Masks.channelScale + 0.5);
                byte b = (byte) ((packedPixel & Rgb555Masks.blueMask) * Rgb555Masks.channelScale + 0.5);

                dst[dstLineOffset++] = b;
                dst[dstLineOffset++] = g;
                dst[dstLineOffset++] = r;
                // The alpha byte is always 0xFF.
                dst[dstLineOffset++] = (byte) 0xFF;

            }
        }
    }

}
