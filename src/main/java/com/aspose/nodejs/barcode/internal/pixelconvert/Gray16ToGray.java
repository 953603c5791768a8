package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToGray extends PixelLineConverter {
    public Gray16ToGray(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcSkip, int width, int height,
            byte[] dest, int destOffset, int destSkip) {
        // Walks the whole src array two bytes at a time, keeping the first byte of each pair; dest
        // must hold at least (src.length + 1) / 2 bytes, e.g. 8 for 16.
        final int BYTES_PER_PIXEL = 2;
        int destIndex = 0;
        for (int x = 0; x < src.length; x += BYTES_PER_PIXEL) {
            dest[destIndex++] = src[x];
        }
    }
}
