package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Emits the first byte of every three-byte group of src followed by an opaque 0xFF; dst needs two
 * bytes per group.
 */
public class RgbToGrayAlphaConverter extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int dstIndex = 0;
        for (int srcIndex = 0; srcIndex < src.length; srcIndex += 3) {
            dst[dstIndex] = src[srcIndex];
            dst[dstIndex + 1] = -1;
            dstIndex += 2;
        }
    }
}
