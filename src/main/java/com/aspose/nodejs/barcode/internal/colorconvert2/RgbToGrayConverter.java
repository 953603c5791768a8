package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Keeps the first byte of every three-byte group of each line; dst needs one byte per group.
 */
public class RgbToGrayConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
        int dstIndex = dstOffset + row * dstStride;
        int srcStart = srcOffset + row * sourceLineSize;
        for (int srcIndex = srcStart; srcIndex < srcStart + width * 3; srcIndex += 3) {
            dst[dstIndex++] = src[srcIndex];
        }
        }
    }
}
