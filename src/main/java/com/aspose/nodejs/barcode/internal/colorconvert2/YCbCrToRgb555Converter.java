/*
 * Converts 3-byte Y, Cb, Cr pixels into 16-bit 5-5-5 values using its own 16.16 table, built in
 * the constructor, instead of the inherited static tables. The table has seven 256-entry segments:
 * three copies of luma times 65536 and four chroma terms scaled from the weight fields.
 * convertLine sums the terms, shifts right 16 and clamps each channel to 0..255. It then packs red
 * into bits 10-14, green into 5-9 and blue into 0-4, writing the low byte first.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class YCbCrToRgb555Converter extends YCbCrToRgbTableBase {
    public static final double LUMA_RED_WEIGHT = 0.299d;
    public static final double LUMA_GREEN_WEIGHT = 0.587d;
    public static final double LUMA_BLUE_WEIGHT = 0.114d;
    protected static final int FIXED_SHIFT2 = 16;
    protected static final int ZERO_OFFSET = 0;
    private static final int CHANNEL_SHIFT = 8;
    private static final int BYTE_RANGE = 256;
    protected static final int Y_GREEN_OFFSET = 256;
    protected static final int Y_BLUE_OFFSET = 512;
    protected static final int CR_RED_OFFSET = 768;
    protected static final int CB_GREEN_OFFSET = 1024;
    protected static final int CR_GREEN_OFFSET = 1280;
    protected static final int CB_BLUE_OFFSET = 1536;
    private static final int TABLE_SIZE = 1792;
    private static final int CHROMA_OFFSET = 128;
    private static final int FIXED_ONE = 65536;
    /**
     * Only initTables reads the weights, and the constructor runs it once, so changing them
     * afterwards leaves the table as built.
     */
    protected double redWeight = LUMA_RED_WEIGHT;
    protected double greenWeight = LUMA_GREEN_WEIGHT;
    protected double blueWeight = LUMA_BLUE_WEIGHT;
    private static final int FIVE_BIT_MASK = 31;
    private static final int BYTES_PER_PIXEL = 3;
    protected int[] yccToRgbTable;

    public YCbCrToRgb555Converter() {
        initTables();
    }

    private void initTables() {
        // With the default weights these scales are 1.402, about 0.34414, about 0.71414 and 1.772.
        // For example, the Cr-to-green scale is 0.299 * (2 - 0.598) / 0.587, about 0.71414.
        double crToRedScale = 2.0d - (2.0d * this.redWeight);
        double cbToGreenScale = (this.blueWeight * (2.0d - (2.0d * this.blueWeight))) / this.greenWeight;
        double crToGreenScale = (this.redWeight * (2.0d - (2.0d * this.redWeight))) / this.greenWeight;
        double cbToBlueScale = 2.0d - (2.0d * this.blueWeight);
        this.yccToRgbTable = new int[TABLE_SIZE];
        for (int i = 0; i < BYTE_RANGE; i++) {
            // Luma segments only move the byte into the integer part. Chroma segments center the
            // byte on 128, so a chroma of 128 contributes nothing.
            this.yccToRgbTable[ZERO_OFFSET + i] = FIXED_ONE * i;
            this.yccToRgbTable[Y_GREEN_OFFSET + i] = FIXED_ONE * i;
            this.yccToRgbTable[Y_BLUE_OFFSET + i] = FIXED_ONE * i;
            this.yccToRgbTable[CR_RED_OFFSET + i] = toFixedPoint(crToRedScale) * (i - CHROMA_OFFSET);
            this.yccToRgbTable[CB_GREEN_OFFSET + i] = (-toFixedPoint(cbToGreenScale)) * (i - CHROMA_OFFSET);
            this.yccToRgbTable[CR_GREEN_OFFSET + i] = (-toFixedPoint(crToGreenScale)) * (i - CHROMA_OFFSET);
            this.yccToRgbTable[CB_BLUE_OFFSET + i] = toFixedPoint(cbToBlueScale) * (i - CHROMA_OFFSET);
        }
    }

    private static int toFixedPoint(double d) {
        return TypeUtil.toInt((d * 65536.0d) + 0.5d, 14);
    }

    @Override
    protected void convertLine(byte[] src, int srcOffset, int bitOffset, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int count = 0;
        int maxValue = 255;
        for (int row = 0; row < height; row++) {
            int lineStart = srcOffset + (this.sourceLineSize * row);
            int dstIndex = (row * dstStride) + dstOffset;
            for (int col = 0; col < width; col++) {
                int srcIndex = (col * BYTES_PER_PIXEL) + lineStart;
                byte luma = src[srcIndex++];
                byte cb = src[srcIndex++];
                byte cr = src[srcIndex++];
                // No rounding half is added before the shift, so fractional results round toward
                // negative infinity.
                int red = (this.yccToRgbTable[(luma & 255) + ZERO_OFFSET] + this.yccToRgbTable[(cr & 255) + CR_RED_OFFSET]) >> FIXED_SHIFT;
                int green = (this.yccToRgbTable[(luma & 255) + Y_GREEN_OFFSET] + this.yccToRgbTable[(cb & 255) + CB_GREEN_OFFSET] + this.yccToRgbTable[(cr & 255) + CR_GREEN_OFFSET]) >> FIXED_SHIFT;
                int blue = (this.yccToRgbTable[(luma & 255) + Y_BLUE_OFFSET] + this.yccToRgbTable[(cb & 255) + CB_BLUE_OFFSET]) >> FIXED_SHIFT;
                // Chroma far from 128 pushes channels out of range; for example, Y 128 and Cr 255
                // give red of about 306, which is clamped to 255.
                if (red < 0) {
                    red = 0;
                } else if (red > 255) {
                    red = 255;
                }
                if (green < 0) {
                    green = 0;
                } else if (green > 255) {
                    green = 255;
                }
                if (blue < 0) {
                    blue = 0;
                } else if (blue > 255) {
                    blue = 255;
                }
                // each channel is scaled from 0..255 down to 0..31
                int packed = FIVE_BIT_MASK & TypeUtil.toInt(blue / 8.225806451612904 + 0.5, 14)
                        | (FIVE_BIT_MASK & TypeUtil.toInt(green / 8.225806451612904 + 0.5, 14)) << 5
                        | (FIVE_BIT_MASK & TypeUtil.toInt(red / 8.225806451612904 + 0.5, 14)) << 10;
                // The divisor 255/31 scales each channel to five bits, and bit 15 stays zero.
                dst[dstIndex++] = (byte) (packed & 255);
                dst[dstIndex++] = (byte) ((packed & 65280) >> 8);
            }
        }
    }
}
