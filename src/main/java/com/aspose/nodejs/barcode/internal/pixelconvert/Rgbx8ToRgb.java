/*
 * Copies one source byte per pixel into three consecutive destination bytes and leaves the fourth
 * byte of each four-byte destination pixel untouched. The constructor forwards the layout and a
 * copy() of the codec to PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Rgbx8ToRgb extends PixelLineConverter {
    public Rgbx8ToRgb(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            // Row starts use srcLineSize and destStride; srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                byte gray = src[sourceIndex + x];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                // The fourth destination byte is skipped, not written, so it keeps whatever dest
                // already held; x = 1 writes bytes 4 to 6 and leaves byte 7.
                destIndex++;
            }
        }
    }
}
