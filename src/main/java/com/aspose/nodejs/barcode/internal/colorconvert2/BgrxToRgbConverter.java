/*
 * Turns 4-byte pixels into 3-byte pixels by writing bytes 2, 1 and 0 in that order and dropping
 * byte 3. Rows are located through sourceLineSize in src and dstStride in dst.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class BgrxToRgbConverter extends ColorConverter {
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
                // Steps past the fourth byte so the next pixel starts 4 bytes after this one.
                srcIndex++;
                dst[dstIndex++] = third;
                dst[dstIndex++] = second;
                dst[dstIndex++] = first;
            }
        }
    }
}
