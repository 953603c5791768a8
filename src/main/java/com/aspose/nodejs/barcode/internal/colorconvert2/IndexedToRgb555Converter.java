/*
 * Builds the table for IndexedConverterBase with two bytes per pixel in 5-5-5 layout: blue in bits
 * 0-4, green in bits 5-9 and red in bits 10-14. Each 16-bit value is stored low byte first.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IndexedToRgb555Converter extends IndexedConverterBase {
    private static final int FIVE_BIT_MASK = 31;

    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        int entrySize = destGroupBytes * groupPixels;
        for (int i = 0; i < 256; i++) {
            entries[i] = new byte[entrySize];
            int k = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                int color = sourceColorTable[(i >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask];
                // Each 8-bit channel is scaled down to 5 bits (255 / 31 per step).
                int color16 = (0x1f & TypeUtil.convertToInt((color & 255) / 8.225806451612904 + 0.5, 14))
                        | (0x1f & TypeUtil.convertToInt(((color >> 8) & 255) / 8.225806451612904 + 0.5, 14)) << 5
                        | (0x1f & TypeUtil.convertToInt(((color >> 16) & 255) / 8.225806451612904 + 0.5, 14)) << 10;
                int k2 = k + 1;
                // For example, red 31 with green and blue 0 gives 0x7C00, which is stored as 0x00
                // and then 0x7C.
                entries[i][k] = (byte) (color16 & 255);
                k = k2 + 1;
                // color16 fits in 15 bits, so the top bit of this high byte is always 0.
                entries[i][k2] = (byte) ((color16 & 0xff00) >> 8);
            }
        }
        return entries;
    }
}
