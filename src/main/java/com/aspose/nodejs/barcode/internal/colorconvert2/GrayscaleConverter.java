/*
 * Reduces 4-byte pixels to one luminance byte each, weighting byte 2 by 0.2126, byte 1 by 0.7152
 * and byte 0 by 0.0722, and ignoring byte 3.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class GrayscaleConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            int srcIndex = lineStart;
            for (int col = 0; col < width; col++) {
                byte first = src[srcIndex++];
                byte second = src[srcIndex++];
                byte third = src[srcIndex++];
                // fourth byte of the pixel is skipped
                srcIndex++;
                // The weights sum to 1, so the result never exceeds 255; three bytes of 255 give
                // 255.0.
                dst[dstIndex++] = TypeUtil.toByte(Double.valueOf(0.2126d * (third & 255)
                        + 0.7152d * (second & 255) + 0.0722d * (first & 255)), 14);
            }
        }
    }
}
