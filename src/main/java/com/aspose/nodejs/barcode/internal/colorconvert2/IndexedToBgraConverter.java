/*
 * Builds the table for IndexedConverterBase with four bytes per pixel in blue, green, red, alpha
 * order. Palette indexes are read from the top bits of each source byte downward.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class IndexedToBgraConverter extends IndexedConverterBase {
    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        int entrySize = destGroupBytes * groupPixels;
        for (int i = 0; i < 256; i++) {
            entries[i] = new byte[entrySize];
            int k = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                int paleteIdx = (i >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask;
                // The byte cast keeps bits 24-31 of the color after the shift, and that is the
                // alpha value.
                byte a = (byte) (sourceColorTable[paleteIdx] >> 24);
                byte r = (byte) ((sourceColorTable[paleteIdx] >> 16) & 255);
                byte g = (byte) ((sourceColorTable[paleteIdx] >> 8) & 255);
                int k2 = k + 1;
                entries[i][k] = (byte) (sourceColorTable[paleteIdx] & 255);
                int k3 = k2 + 1;
                entries[i][k2] = g;
                int k4 = k3 + 1;
                entries[i][k3] = r;
                k = k4 + 1;
                entries[i][k4] = a;
            }
        }
        return entries;
    }
}
