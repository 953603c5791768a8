/*
 * Expands two-byte grayscale pixels into four-byte pixels: the first byte of each source pixel
 * fills three channels and a fixed 255 fills the fourth. The constructor forwards the layout and a
 * copy() of the codec to PixelLineConverter.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToRgba extends PixelLineConverter {
    public Gray16ToRgba(int width, int height,
            int srcLineSize, PixelFormat srcFormat, ImageCodec srcCodec,
            PixelFormat destFormat, int destLineSize) {
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(), destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        // Step between source pixels; the second byte of each pair is never read.
        final int BYTES_PER_PIXEL = 2;
        for (int line = 0; line < height; line++) {
            // Row starts come from srcLineSize for the source and destStride for the destination;
            // srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                byte gray = src[sourceIndex];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                // (byte) 255 is stored as -1, which has the same 0xFF bit pattern, so the fourth
                // channel reads back as 255 when masked.
                dest[destIndex++] = (byte)255;
                // For example, width 2 with srcOffset 0 reads src[0] and src[2] and writes dest[0]
                // to dest[7] as g0 g0 g0 FF g1 g1 g1 FF.
                sourceIndex += BYTES_PER_PIXEL;
            }
        }
    }
}
