package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

/**
 * Turns each one-byte gray sample into three copies of the gray value plus an opaque 255.
 */
public class Gray8ToRgba extends PixelLineConverter {
    public Gray8ToRgba(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                // Pixel x reads byte x of its source row and writes bytes 4*x to 4*x+3 of its
                // destination row, which starts at destStride * line + destOffset; srcBitOffset is not
                // read.
                final byte gray = src[sourceIndex + x];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = (byte) 255;
            }
        }
    }
}
