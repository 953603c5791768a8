package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Keeps the first byte of every three-byte group across all of src; dst needs one byte per group.
 */
public class RgbToGrayConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int dstIndex = 0;
        for (int srcIndex = 0; srcIndex < src.length; srcIndex += 3) {
            dst[dstIndex++] = src[srcIndex];
        }
    }
}
