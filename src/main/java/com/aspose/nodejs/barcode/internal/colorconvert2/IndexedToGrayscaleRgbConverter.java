/*
 * Builds the table for IndexedConverterBase in which every pixel becomes three equal gray bytes.
 * The gray value is the weighted sum 0.2126 red + 0.7152 green + 0.0722 blue of the palette color.
 */
package com.aspose.nodejs.barcode.internal.colorconvert2;

import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class IndexedToGrayscaleRgbConverter extends IndexedConverterBase {
    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        int entrySize = destGroupBytes * groupPixels;
        for (int entryIdx = 0; entryIdx < 256; entryIdx++) {
            entries[entryIdx] = new byte[entrySize];
            int destEntryIdx = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                int color = sourceColorTable[(entryIdx >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask];
                // The byte cast followed by & 255 yields each channel as 0..255. For example, pure
                // green 0x00FF00 gives a sum of 0.7152 * 255 = 182.376 before the byte conversion.
                byte gray = TypeUtil.convertToByte(Double.valueOf((0.2126d * (((byte) ((color >> 16) & 255)) & 255)) + (0.7152d * (((byte) ((color >> 8) & 255)) & 255)) + (0.0722d * (((byte) (color & 255)) & 255))), 14);
                int destEntryIdx2 = destEntryIdx + 1;
                entries[entryIdx][destEntryIdx] = gray;
                int destEntryIdx3 = destEntryIdx2 + 1;
                entries[entryIdx][destEntryIdx2] = gray;
                destEntryIdx = destEntryIdx3 + 1;
                entries[entryIdx][destEntryIdx3] = gray;
            }
        }
        return entries;
    }
}
