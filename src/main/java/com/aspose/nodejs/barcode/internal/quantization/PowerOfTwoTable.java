/*
 * Static lookups between bit depths 1 to 8 and palette sizes 2 to 256, where each size is 2 raised
 * to the bit depth.
 */
package com.aspose.nodejs.barcode.internal.quantization;

import com.aspose.nodejs.barcode.internal.collections2.ActiveSet;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;

class PowerOfTwoTable {
    /**
     * Keyed by palette size, giving the bit depth.
     */
    private static final ActiveSet<Integer, Integer> bitsByColorCount = new ActiveSet<>();
    /**
     * The inverse of bitsByColorCount, holding the same eight pairs the other way round.
     */
    private static final ActiveSet<Integer, Integer> colorCountByBits;

    static {
        bitsByColorCount.addItem(2, 1);
        bitsByColorCount.addItem(4, 2);
        bitsByColorCount.addItem(8, 3);
        bitsByColorCount.addItem(16, 4);
        bitsByColorCount.addItem(32, 5);
        bitsByColorCount.addItem(64, 6);
        bitsByColorCount.addItem(128, 7);
        bitsByColorCount.addItem(256, 8);
        colorCountByBits = new ActiveSet<>();
        colorCountByBits.addItem(1, 2);
        colorCountByBits.addItem(2, 4);
        colorCountByBits.addItem(3, 8);
        colorCountByBits.addItem(4, 16);
        colorCountByBits.addItem(5, 32);
        colorCountByBits.addItem(6, 64);
        colorCountByBits.addItem(7, 128);
        colorCountByBits.addItem(8, 256);
    }

    /**
     * Looks up the palette's entry count; for example, a 16-entry palette gives 4, and a null
     * palette gives 0.
     */
    public static int bitDepthOf(PatternSource patternSource) {
        if (patternSource != null) {
            return bitsByColorCount.getItem(Integer.valueOf(patternSource.size())).intValue();
        }
        return 0;
    }

    /**
     * Example: 3 bits gives 8 colours.
     */
    public static int colorCountOf(int bits) {
        return colorCountByBits.getItem(Integer.valueOf(bits)).intValue();
    }
}
