/*
 * Turns two-byte grayscale pixels into three-byte RGB pixels by copying the first byte of each
 * source pixel into all three channels. The constructor passes the geometry and a copy() of the
 * codec up to PixelLineConverter, and convertLine then fills height rows.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToRgb extends PixelLineConverter {
    public Gray16ToRgb(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        // Two source bytes per pixel; only the first is kept, so whatever the second byte holds is
        // dropped.
        final int BYTES_PER_PIXEL = 2;
        for (int line = 0; line < height; line++) {
            // Source rows step by srcLineSize and destination rows by destStride, so either buffer
            // may carry row padding; srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                byte gray = src[sourceIndex];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                // For example, width 3 reads bytes 0, 2 and 4 of the source row and writes 9
                // destination bytes; a destStride below 9 would let the next row overwrite this
                // one.
                sourceIndex += BYTES_PER_PIXEL;
            }
        }
    }
}
