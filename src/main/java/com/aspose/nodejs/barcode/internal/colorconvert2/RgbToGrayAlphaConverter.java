package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Emits the first byte of every three-byte group of a line followed by an opaque 0xFF; dst needs
 * two bytes per group.
 */
public class RgbToGrayAlphaConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
        int dstIndex = dstOffset + row * dstStride;
        int srcStart = srcOffset + row * sourceLineSize;
        for (int srcIndex = srcStart; srcIndex < srcStart + width * 3; srcIndex += 3) {
            dst[dstIndex] = src[srcIndex];
            dst[dstIndex + 1] = -1;
            dstIndex += 2;
        }
        }
    }
}
