/*
 * Expands grayscale rows of two bytes per pixel into four-byte pixels. The first byte of each
 * source pixel is copied into three bytes, followed by an opaque 255 byte. The constructor
 * forwards the layout and a copy() of the codec to PixelLineConverter, and convertLine walks
 * height rows of width pixels each.
 */
package com.aspose.nodejs.barcode.internal.pixelconvert;

import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCodec;
import com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class Gray16ToArgb extends PixelLineConverter {
    /**
     * Source step per pixel; convertLine reads only the first of these two bytes.
     */
    private static final int BYTES_PER_PIXEL = 2;

    public Gray16ToArgb(int width, int height, int srcLineSize,
                        PixelFormat srcFormat, ImageCodec srcCodec,
                        PixelFormat destFormat, int destLineSize) {
        // srcCodec is dereferenced for copy() before super runs, so a null codec throws
        // NullPointerException.
        super(width, height, srcLineSize, srcFormat, srcCodec.copy(),
                destFormat, destLineSize);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset,
                               int width, int height, byte[] dest, int destOffset, int destStride) {
        for (int line = 0; line < height; line++) {
            // Rows are located by srcLineSize and destStride rather than by width, so padding at row
            // ends is stepped over; srcBitOffset is not read.
            int currentSourceLine = srcOffset + srcLineSize * line;
            int currentDestLine = destStride * line + destOffset;
            int sourceIndex = currentSourceLine;
            int destIndex = currentDestLine;
            for (int x = 0; x < width; x++) {
                final byte gray = src[sourceIndex];
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                dest[destIndex++] = gray;
                // The fourth byte is always 255. For example, with width 2, srcOffset 0 and
                // destOffset 0, row 0 reads src[0] and src[2] and fills dest bytes 0 to 7.
                dest[destIndex++] = (byte) 255;
                sourceIndex += BYTES_PER_PIXEL;
            }
        }
    }
}
