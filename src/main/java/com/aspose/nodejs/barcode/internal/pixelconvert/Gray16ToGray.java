/*
 * Reduces two-byte grayscale pixels to one byte each by keeping the first byte of every pixel; the
 * constructor forwards the geometry and a copy() of the codec to PixelLineConverter.
 */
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
    protected void convertLine(byte[] src, int srcOffset, int srcBitOffset, int width, int height,
            byte[] dest, int destOffset, int destStride) {
        // Keeps the first byte of each two-byte pixel, row by row.
        final int BYTES_PER_PIXEL = 2;
        for (int line = 0; line < height; line++) {
            // Rows start srcLineSize and destStride bytes apart, so padding after each row is
            // skipped; srcBitOffset is not read.
            int sourceIndex = srcOffset + srcLineSize * line;
            int destIndex = destOffset + destStride * line;
            for (int x = 0; x < width; x++) {
                // The source position is computed from x rather than advanced, so x = 3 reads byte
                // 6 of the row; the destination gets width contiguous bytes.
                dest[destIndex++] = src[sourceIndex + x * BYTES_PER_PIXEL];
            }
        }
    }
}
