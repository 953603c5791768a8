/*
 * Reads two bytes per source pixel and writes three equal bytes. The first byte of each pair is
 * copied into all three destination channels and the second is skipped. The constructor forwards
 * the layout and a copy() of the codec to PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgba16ToRgb extends PixelLineConverter {
    public Rgba16ToRgb(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            // Rows are located with srcLineSize and destStride; srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                byte r = src[sourceIndex++];
                // Skips the second byte of the pair, so the source advances 2 per pixel; width 3
                // reads bytes 0, 2 and 4 of the row.
                sourceIndex++;
                dest[destIndex++] = r;
                dest[destIndex++] = r;
                // Destination rows take 3 * width bytes, so width 3 writes 9 bytes from the row
                // start.
                dest[destIndex++] = r;
            }
        }
    }
}
