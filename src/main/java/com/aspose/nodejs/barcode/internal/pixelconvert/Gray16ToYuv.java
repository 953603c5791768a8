package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToYuv extends PixelLineConverter {
    public Gray16ToYuv(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcSkip, int width, int height,
            byte[] dest, int destOffset, int destSkip) {
        final int BYTES_PER_PIXEL = 2;
        // Covers the whole src array, not one row, and ignores offsets and height; dest needs
        // three bytes per two source bytes, e.g. 12 for 8.
        int destIndex = 0;
        for (int x = 0; x < src.length; x += BYTES_PER_PIXEL) {
            dest[destIndex] = src[x];
            // 255 & 128 is 128, the mid-scale chroma value, so both U and V stay neutral.
            dest[destIndex + 1] = (byte) (255 & 128);
            dest[destIndex + 2] = (byte) (255 & 128);
            destIndex += 3;
        }
    }
}
