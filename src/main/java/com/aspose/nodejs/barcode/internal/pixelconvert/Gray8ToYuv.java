package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray8ToYuv extends PixelLineConverter {
    public Gray8ToYuv(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcSkip, int width, int height,
            byte[] dest, int destOffset, int destSkip) {
        // Converts the whole src array rather than one row; each byte becomes Y plus two 128
        // chroma bytes, so dest needs 3 * src.length bytes, e.g. 30 for 10.
        int destIndex = 0;
        for (int x = 0; x < src.length; x++) {
            dest[destIndex++] = src[x];
            dest[destIndex++] = (byte) (255 & 128);
            dest[destIndex++] = (byte) (255 & 128);
        }
    }
}
