package com.aspose.nodejs.barcode.internal.colorconvert2;

/**
 * Each palette index becomes a gray byte, the BT.709 luma of its colour, followed by the colour's
 * alpha byte.
 */
public class GrayAlphaBitConverter extends IndexedConverterBase {
    @Override
    protected byte[][] buildEntries(int[] sourceColorTable) {
        byte[][] entries = new byte[256][];
        for (int i = 0; i < 256; i++) {
            entries[i] = new byte[destGroupBytes * groupPixels];
            int k = 0;
            for (int pixelIdx = 0; pixelIdx < groupPixels; pixelIdx++) {
                int color = sourceColorTable[(i >> (8 - ((pixelIdx + 1) * sourceBitsPerPixel))) & indexMask];
                double gray = 0.2126 * ((color >> 16) & 255) + 0.7152 * ((color >> 8) & 255) + 0.0722 * (color & 255);
                entries[i][k++] = (byte) gray;
                entries[i][k++] = (byte) (color >>> 24);
            }
        }
        return entries;
    }
}
