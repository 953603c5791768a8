/*
 * Builds a 2048-entry int table of eight 256-entry segments, each holding one color weight times
 * every byte value in 16.16 fixed point. Subclasses add three entries and shift right 16 to get Y,
 * Cb or Cr.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public abstract class RgbToYCbCrTableBase extends ColorConverter {
    protected static final int CB_GREEN_OFFSET = 1024;
    protected static final int CR_BLUE_OFFSET = 1792;
    protected static final int CB_RED_OFFSET = 768;
    protected static final int CR_GREEN_OFFSET = 1536;
    protected static final int Y_GREEN_OFFSET = 256;
    protected static final int FIXED_SHIFT = 16;
    protected static final int CR_RED_OFFSET = 1280;
    protected static final int Y_BLUE_OFFSET = 512;
    protected static final int CHROMA_BIAS = 8388608;
    protected static final int Y_RED_OFFSET = 0;
    protected static final int ROUND_HALF = 32768;
    private static final int TABLE_SIZE = 2048;
    protected static final int CR_RED_OFFSET_COPY = 1280;
    protected int[] yccLookup;

    // builds 16.16 fixed-point lookup tables for the RGB to YCbCr weights
    @Override
    protected void setup() {
        this.yccLookup = new int[TABLE_SIZE];
        for (int i = 0; i <= 255; i++) {
            this.yccLookup[0 + i] = toFixedPoint(0.299d) * i;
            this.yccLookup[256 + i] = toFixedPoint(0.587d) * i;
            // The half is added in a segment that always takes part in the Y sum, so the shift
            // rounds; for white the three weights total about 65536, giving 255.
            this.yccLookup[Y_BLUE_OFFSET + i] = (toFixedPoint(0.114d) * i) + ROUND_HALF;
            this.yccLookup[CB_RED_OFFSET + i] = (-toFixedPoint(0.16874d)) * i;
            this.yccLookup[CB_GREEN_OFFSET + i] = (-toFixedPoint(0.33126d)) * i;
            // This adds 128 << 16 for the chroma offset plus the half, minus one so that 255 stays
            // 255. 32768 * 255 + 8388608 + 32767 = 16777215, which shifts to 255, whereas 16777216
            // would give 256 and wrap to 0 as a byte.
            this.yccLookup[CR_RED_OFFSET_COPY + i] = (toFixedPoint(0.5d) * i) + CHROMA_BIAS + ROUND_HALF - 1;
            this.yccLookup[CR_GREEN_OFFSET + i] = (-toFixedPoint(0.41869d)) * i;
            this.yccLookup[CR_BLUE_OFFSET + i] = (-toFixedPoint(0.08131d)) * i;
        }
    }

    private static int toFixedPoint(double d) {
        return TypeUtil.toInt((d * 65536.0d) + 0.5d, 14);
    }
}
