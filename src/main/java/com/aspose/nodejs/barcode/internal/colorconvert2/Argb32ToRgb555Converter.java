/*
 * Packs 4-byte pixels into 16-bit 5-5-5 values, two bytes per pixel. Byte 2 goes to bits 0-4, byte
 * 1 to bits 5-9 and byte 0 to bits 10-14, and byte 3 is never read.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Argb32ToRgb555Converter extends ColorConverter {
    private static final int FIVE_BIT_MASK = 31;
    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            for (int col = 0; col < width; col++) {
                // Pixels sit 4 bytes apart, so the fourth byte of each one is stepped over without
                // being read.
                int srcIndex = (col * 4) + lineStart;
                byte first = src[srcIndex++];
                byte second = src[srcIndex++];
                // each channel is scaled from 0..255 down to 0..31
                int packed = 31 & TypeUtil.toInt((src[srcIndex] & 255) / 8.225806451612904 + 0.5, 14)
                        | (31 & TypeUtil.toInt((second & 255) / 8.225806451612904 + 0.5, 14)) << 5
                        | (31 & TypeUtil.toInt((first & 255) / 8.225806451612904 + 0.5, 14)) << 10;
                // The divisor is 255/31, so 255 becomes 31.5 before the conversion. The low byte
                // is written first, and bit 15 is always left zero.
                dst[dstIndex++] = (byte) (packed & 255);
                dst[dstIndex++] = (byte) ((packed & 65280) >> 8);
            }
        }
    }
}
