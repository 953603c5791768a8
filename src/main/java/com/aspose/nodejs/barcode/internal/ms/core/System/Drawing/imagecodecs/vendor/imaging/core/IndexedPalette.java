/*
 * Holds a palette as an array of packed ARGB integers and maps colors to entry indexes. The
 * constructors and setEntries store the array, the indexed flag, and clear the cached lookup.
 * getIndex and findIndex build that lookup on first use and then reuse it. Index-based reads check
 * bounds against the stored array. Copies are made by getEntries and copyOf, while the
 * constructors keep the caller's array by reference.
 */
package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.arrays.IntArrays;
import com.aspose.nodejs.barcode.internal.codecs.PaletteSource;
import com.aspose.nodejs.barcode.internal.palette.NearestColorMapper;

public final class IndexedPalette implements PaletteSource {
    private int[] entries;
    private PaletteLookup lookup;
    private boolean indexed;

    public IndexedPalette(int[] entries, boolean indexed) {
        setEntries(entries, indexed);
    }

    public IndexedPalette(int[] entries) {
        this(entries, false);
    }

    /**
     * Converts each color to packed ARGB once, so every later read works on plain integers.
     */
    public IndexedPalette(com.aspose.nodejs.barcode.internal.drawing2.Color2[] entries) {
        int[] argbColors = new int[entries.length];
        for (int i = 0; i < entries.length; i++) {
            argbColors[i] = entries[i].toArgb();
        }
        setEntries(argbColors, false);
    }

    private void setEntries(int[] entries, boolean indexed) {
        // Clearing the lookup makes the next getIndex rebuild it from the new entries instead of
        // searching stale data.
        this.lookup = null;
        this.entries = entries;
        this.indexed = indexed;
    }

    @Override
    public int getCount() {
        return this.entries.length;
    }

    @Override
    public int[] getEntries() {
        // Returns a fresh copy, so callers cannot alter the palette through the returned array.
        int[] dst = IntArrays.allocate(this.entries.length);
        System.arraycopy(this.entries, 0, dst, 0, this.entries.length);
        return dst;
    }

    @Override
    public com.aspose.nodejs.barcode.internal.drawing2.Color2[] getColors() {
        com.aspose.nodejs.barcode.internal.drawing2.Color2[] colors = new com.aspose.nodejs.barcode.internal.drawing2.Color2[this.entries.length];
        for (int i = 0; i < this.entries.length; i++) {
            colors[i] = com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(this.entries[i]);
        }
        return colors;
    }

    @Override
    public boolean isIndexed() {
        return this.indexed;
    }

    /**
     * A null source yields null rather than throwing. Entries are copied, so the new palette does
     * not share the source array.
     */
    public static IndexedPalette copyOf(PaletteSource palette, boolean indexed) {
        IndexedPalette converted = null;
        if (palette != null) {
            int[] colors = IntArrays.allocate(palette.getCount());
            SystemArray.wrap(palette.getEntries()).copyTo(SystemArray.wrap(colors), 0);

            converted = new IndexedPalette(colors, indexed);
        }
        return converted;
    }

    public static IndexedPalette copyOf(PaletteSource palette) {
        // Keeps the source's indexed flag; null falls back to false and then yields null.
        return copyOf(palette, palette != null ? palette.isIndexed() : false);
    }

    @Override
    public int getIndex(int argb) {
        ensureLookup();
        return lookup.find(argb);
    }

    @Override
    public int findIndex(com.aspose.nodejs.barcode.internal.drawing2.Color2 color) {
        return getIndex(color.toArgb());
    }

    @Override
    public int getAlpha(int index) {
        // Valid indexes run from 0 to count-1; anything else throws before the array is read.
        if (index >= this.entries.length || index < 0) {
            throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
        }

        // Returns the whole packed ARGB entry at the index; getColor builds its Color from this
        // value.
        return this.entries[index];
    }

    @Override
    public com.aspose.nodejs.barcode.internal.drawing2.Color2 getColor(int index) {
        return com.aspose.nodejs.barcode.internal.drawing2.Color2.fromArgb(getAlpha(index));
    }

    private void ensureLookup() {
        if (this.lookup != null) {
            return;
        }

        // Scans the alpha byte of every entry. One non-opaque entry (alpha other than 0xFF) is
        // enough to pick the nearest-color mapper.
        boolean allPixelsOpaque = true;
        for (int argb : this.entries) {
            if (((argb >> 24) & 0xFF) != 0xFF) {
                allPixelsOpaque = false;
                break;
            }
        }

        // An empty palette counts as all opaque, and PaletteLookup then throws because it rejects
        // zero entries.
        if (allPixelsOpaque) {
            this.lookup = new PaletteLookup(this.entries);
        } else {
            this.lookup = new NearestColorMapper(this.entries);
        }
    }
}
