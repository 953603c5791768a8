package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToGrayAlpha extends PixelLineConverter {
    public Gray16ToGrayAlpha(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcSkip, int width, int height,
            byte[] dest, int destOffset, int destSkip) {
        // Covers the entire src array, not one row; offsets and height are not read. Each source
        // byte becomes that byte plus 255, so dest needs 2 * src.length bytes.
        int destIndex = 0;
        for (int x = 0; x < src.length; x++) {
            dest[destIndex++] = src[x];
            dest[destIndex++] = (byte) 255;
        }
    }
}
