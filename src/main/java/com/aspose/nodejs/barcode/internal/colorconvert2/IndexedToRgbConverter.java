/*
 * Builds the table for IndexedConverterBase with three bytes per pixel in red, green, blue order,
 * and drops alpha. Palette indexes are read from the top bits of each source byte downward.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

public class IndexedToRgbConverter extends IndexedConverterBase {
    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        int entrySize = destGroupBytes * groupPixels;
        for (int i = 0; i < 256; i++) {
            entries[i] = new byte[entrySize];
            int k = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                int paleteIdx = (i >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask;
                byte r = (byte) ((sourceColorTable[paleteIdx] >> 16) & 255);
                byte g = (byte) ((sourceColorTable[paleteIdx] >> 8) & 255);
                byte b = (byte) (sourceColorTable[paleteIdx] & 255);
                int k2 = k + 1;
                entries[i][k] = r;
                int k3 = k2 + 1;
                entries[i][k2] = g;
                k = k3 + 1;
                entries[i][k3] = b;
            }
        }
        return entries;
    }
}
