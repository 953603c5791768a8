/*
 * Converts 4-byte pixels into 16-bit 5-5-5 values, two bytes per pixel. Each of the first three
 * bytes is multiplied by the fourth and divided by 255 to form one channel, and that channel is
 * then reduced to five bits. Byte 0 lands in bits 10-14, byte 1 in bits 5-9 and byte 2 in bits
 * 0-4.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class CmykToRgb555Converter extends ColorConverter {
    private static final int FIVE_BIT_MASK = 31;
    private static final int BYTES_PER_PIXEL = 4;

    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            for (int col = 0; col < width; col++) {
                int srcIndex = (col * 4) + lineStart;
                // Each value is inverted here and inverted again in the products below, so 255 *
                // (1 - first) * (1 - fourth) equals byte0 * byte3 / 255. For example, bytes 200
                // and 255 give 200, and a fourth byte of 0 gives 0 for every channel.
                double first = 1.0d - ((src[srcIndex++] & 255) / 255.0d);
                double second = 1.0d - ((src[srcIndex++] & 255) / 255.0d);
                double third = 1.0d - ((src[srcIndex++] & 255) / 255.0d);
                double fourth = 1.0d - ((src[srcIndex] & 255) / 255.0d);
                byte channel1 = TypeUtil.toByte(Double.valueOf(MathHelper.max(0.0d,
                        MathHelper.min(255.0d, 255.0d * (1.0d - first) * (1.0d - fourth)))), 14);
                byte channel2 = TypeUtil.toByte(Double.valueOf(MathHelper.max(0.0d,
                        MathHelper.min(255.0d, 255.0d * (1.0d - second) * (1.0d - fourth)))), 14);
                // each channel is scaled from 0..255 down to 0..31
                int packed = 31
                        & TypeUtil.toInt((TypeUtil.toByte(Double.valueOf(MathHelper.max(0.0d,
                        MathHelper.min(255.0d, 255.0d * (1.0d - third) * (1.0d - fourth)))), 14) & 255) / 8.225806451612904 + 0.5, 14)
                        | (31 & TypeUtil.toInt((channel2 & 255) / 8.225806451612904 + 0.5, 14)) << 5
                        | (31 & TypeUtil.toInt((channel1 & 255) / 8.225806451612904 + 0.5, 14)) << 10;
                // The divisor is 255/31, as in the other 5-5-5 converters. The low byte goes first
                // and bit 15 stays zero.
                dst[dstIndex++] = (byte) (packed & 255);
                dst[dstIndex++] = (byte) ((packed & 65280) >> 8);
            }
        }
    }
}
