package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exif.Palette;

/**
 * Builds the palettes that an encoder uses when the image gives none.
 */
public final class PaletteFactory {
    private PaletteFactory() {
    }

    /**
     * The default 256-colour palette: 16 base colours, 24 empty entries, then the 6x6x6 colour cube.
     */
    public static IndexedPalette createDefaultPalette() {
        return new IndexedPalette(Palette.PALETTE_EXTENDED.clone());
    }

    /**
     * Sixteen grays from black to white; reversed (white first) when whiteIsZero.
     */
    public static IndexedPalette createPalette4(boolean whiteIsZero) {
        return createGrayscale(16, whiteIsZero);
    }

    /**
     * 256 grays from black to white; reversed (white first) when whiteIsZero.
     */
    public static IndexedPalette createPalette8(boolean whiteIsZero) {
        return createGrayscale(256, whiteIsZero);
    }

    private static IndexedPalette createGrayscale(int count, boolean whiteIsZero) {
        int[] entries = new int[count];
        for (int i = 0; i < count; i++) {
            entries[whiteIsZero ? count - 1 - i : i] = Palette.grayLevels[i * 255 / (count - 1)];
        }
        return new IndexedPalette(entries);
    }
}
