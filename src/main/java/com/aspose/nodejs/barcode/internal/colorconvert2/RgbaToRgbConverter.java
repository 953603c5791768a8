/*
 * Turns 4-byte pixels into 3-byte pixels by copying the first three bytes in order and dropping
 * the fourth. Rows are found through sourceLineSize in src and dstStride in dst.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class RgbaToRgbConverter extends ColorConverter {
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
                // Skips the fourth byte so the next pixel starts 4 bytes on.
                srcIndex++;
                dst[dstIndex++] = first;
                dst[dstIndex++] = second;
                dst[dstIndex++] = third;
            }
        }
    }
}
