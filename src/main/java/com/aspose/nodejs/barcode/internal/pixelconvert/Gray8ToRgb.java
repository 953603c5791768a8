/*
 * Expands one-byte grayscale rows into three-byte RGB by copying each gray byte into all three
 * channels. Construction forwards the layout and a copy() of the codec to PixelLineConverter, and
 * convertLine does the per-row work.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray8ToRgb extends PixelLineConverter {
    public Gray8ToRgb(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        // copy() is called on srcCodec before super runs, so a null codec throws
        // NullPointerException.
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            // Source rows step by srcLineSize and destination rows by destStride; destStride below 3 *
            // width would let rows overwrite each other. srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                // The source is read at x, one byte per pixel, while destIndex advances by three;
                // pixel 4 reads row byte 4 and writes destination row bytes 12 to 14.
                byte gray = src[sourceIndex + x];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
            }
        }
    }
}
