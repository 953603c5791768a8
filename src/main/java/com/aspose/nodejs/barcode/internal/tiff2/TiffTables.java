package com.aspose.nodejs.barcode.internal.tiff2;

import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.encoderoptions.TiffOptions;

/**
 * The lookup tables that turn the samples of a TIFF row into 8-bit channel values.
 */
public final class TiffTables {
    private TiffTables() {
    }

    /**
     * For a palette image (photometric 3) one table of ARGB colours by index. Otherwise one table
     * per sample of up to 8 bits, scaling 0..2^bits-1 to 0..255 (reversed for white-is-zero);
     * samples of more bits get null and are scaled by shifting.
     */
    public static int[][] createTables(TiffOptions options) {
        if (options.getPhotometric() == 3) {
            PaletteSource palette = options.getBackground();
            if (palette == null) {
                throw new IllegalStateException("TiffImageException: The palette image has no color map.");
            }
            return new int[][] { palette.getEntries() };
        }
        int[] bitsPerSample = options.getBitsPerSample();
        int[][] tables = new int[bitsPerSample.length][];
        for (int i = 0; i < bitsPerSample.length; i++) {
            int bits = bitsPerSample[i];
            if (bits > 8) {
                continue;
            }
            int max = (1 << bits) - 1;
            int[] table = new int[max + 1];
            for (int v = 0; v <= max; v++) {
                table[v] = max == 0 ? 0 : v * 255 / max;
            }
            if (options.getPhotometric() == 0 && i == 0) {
                for (int v = 0; v <= max; v++) {
                    table[v] = 255 - table[v];
                }
            }
            tables[i] = table;
        }
        return tables;
    }
}
