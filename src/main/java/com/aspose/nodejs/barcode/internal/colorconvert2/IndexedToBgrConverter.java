/*
 * Builds the table for IndexedConverterBase with three bytes per pixel in blue, green, red order,
 * and drops alpha. The color int holds red in bits 16-23, green in 8-15 and blue in 0-7.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class IndexedToBgrConverter extends IndexedConverterBase {
    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        int entrySize = destGroupBytes * groupPixels;
        for (int i = 0; i < 256; i++) {
            entries[i] = new byte[entrySize];
            int k = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                // Pixel p of byte i is read from the top down. For example, at 4 bpp the byte 0x3A
                // gives index 3 and then index 10.
                int paleteIdx = (i >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask;
                byte r = (byte) ((sourceColorTable[paleteIdx] >> 16) & 255);
                byte g = (byte) ((sourceColorTable[paleteIdx] >> 8) & 255);
                int k2 = k + 1;
                entries[i][k] = (byte) (sourceColorTable[paleteIdx] & 255);
                int k3 = k2 + 1;
                entries[i][k2] = g;
                k = k3 + 1;
                entries[i][k3] = r;
            }
        }
        return entries;
    }
}
