/*
 * Copies 4-byte pixels row by row, swapping bytes 0 and 2 and keeping bytes 1 and 3 in place.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgraToRgbaConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            // Each row starts sourceLineSize bytes after the previous one in src and dstStride
            // bytes after it in dst, so any padding at the end of a row is skipped on both sides.
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            int srcIndex = lineStart;
            for (int col = 0; col < width; col++) {
                byte first = src[srcIndex++];
                byte second = src[srcIndex++];
                byte third = src[srcIndex++];
                byte fourth = src[srcIndex++];
                dst[dstIndex++] = third;
                dst[dstIndex++] = second;
                dst[dstIndex++] = first;
                dst[dstIndex++] = fourth;
            }
        }
    }
}
