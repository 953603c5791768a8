package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentOutOfRangeException;
import com.aspose.nodejs.barcode.internal.math.SystemArray;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Palette of ARGB entries whose nearest-color index is built on first lookup. The caller's array
 * is stored as given, so later changes to it show in the entries but not in an index already
 * built.
 */
public final class IndexedPalette implements PatternSource {

    private final int[] entries;
    private PaletteIndexer indexer;
    private final boolean transparent;

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedPalette"/> class.
    /// </summary>
    /// <param name="argb32Entries">The ARGB32-encoded entries which have to be applied to the palette.</param>
    /// <param name="transparent">If the palette has transparent entries.</param>
    /// <exception cref="ArgumentNullException">The 'entries' is a null reference.</exception>
    public IndexedPalette(int[] argb32Entries, boolean transparent) {
        if (argb32Entries == null)
            throw new ArgumentNullException("argb32Entries");
        entries = argb32Entries;
        indexer = null;
        this.transparent = transparent;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedPalette"/> class.
    /// </summary>
    /// <param name="argb32Entries">The ARGB32-encoded entries which have to be applied to the palette.</param>
    /// <exception cref="ArgumentNullException">The 'entries' is a null reference.</exception>
    public IndexedPalette(int[] argb32Entries) {
        this(argb32Entries, false);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedPalette"/> class.
    /// </summary>
    /// <param name="color2Entries">The entries which are to be put into palette.</param>
    /// <param name="transparent">If the palette is transparent.</param>
    public IndexedPalette(Color2[] color2Entries, boolean transparent) {
        this(ArgbUtils.toIntArray(color2Entries), transparent);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="IndexedPalette"/> class.
    /// </summary>
    /// <param name="color2Entries">The entries which are to be put into palette.</param>
    public IndexedPalette(Color2[] color2Entries) {
        this(color2Entries, false);
    }

    /**
     Gets the size.
     @return The size of the palette.
     */
    public final int size() {
        return entries.length;
    }

    /**
     A method that returns ARGB-encoded entries of the palette.
     @return An integer ARGB-encoded array of the palette.
     */
    public final int[] toArray() {
        // Returns a copy so callers cannot change the palette's entries.
        int[] rv = new int[entries.length];
        System.arraycopy(entries, 0, rv, 0, entries.length);
        return rv;
    }

    /**
     A method that returns Color entries of the palette.
     @return An array of entries of the palette.
     */
    public final Color2[] getItems() {

        Color2[] asColors = (Color2[]) SystemArray.unwrap(
                SystemArray.createInstance(TypeUtil.getType(Color2.class), entries.length));
        for (int i = 0; i < asColors.length; i++) {
            Color2.fromArgb(entries[i]).copyTo(asColors[i]);
        }
        return asColors;
    }

    /**
     Gets the transparency flag the palette was created with.
     @return True if the palette is transparent.
     */
    public final boolean isEmpty() {
        // fromPalette(PatternSource) relies on this returning the transparency flag. size() == 0
        // is the test for no entries.
        return transparent;
    }

    /**
     * Copies the entries into a new array. The second argument becomes the new palette's
     * transparency flag. A null source gives null.
     */
    public static IndexedPalette fromPalette(PatternSource source, boolean checkAllIndexesAreInUse) {
        IndexedPalette customPalette = null;
        if (source != null) {
            int[] entries = new int[source.size()];
            SystemArray.wrap(source.toArray()).copyTo(SystemArray.wrap(entries), 0);
            customPalette =
                    new IndexedPalette(entries, checkAllIndexesAreInUse);
        }
        return customPalette;
    }

    /// <summary>
    /// Makes an IndexedPalette with a copy of the entries and the transparency flag of the given palette.
    /// </summary>
    /// <param name="source"/>
    /// <returns>An IndexedPalette object built from the given Palette. If the Palette is null, the
    /// output will be null.</returns>

    public static IndexedPalette fromPalette(PatternSource source) {
        return fromPalette(source, source != null ? source.isEmpty() : false);
    }

    /// <summary>
    /// Finds the index of the palette entry nearest to the given color.
    /// </summary>
    /// <param name="index">The ARGB-encoded color to look up.</param>
    /// <returns>The index of the nearest entry.</returns>
    public final int getValueAt(int index) {
        // An empty palette passes construction but throws ArgumentOutOfRangeException here, when
        // PaletteIndexer is built.
        ensureIndexer();
        return indexer.nearestIndex(index);
    }

    /// <summary>
    /// The color used to characterize some other color and indicate the index
    /// from the palette (at which it is situated).
    /// </summary>
    /// <param name="item">The color from the palette which has to be indexed.</param>
    /// <returns>An integer value of indexed color.</returns>
    public final int indexOfItem(Color2 item) {
        ensureIndexer();
        return indexer.nearestIndex(item.toArgb());
    }

    /// <summary>
    /// Gets the entry at the given index of the palette.
    /// </summary>
    /// <param name="index">The index of the entry.</param>
    /// <returns>The ARGB-encoded instance of the entry.</returns>
    public final int getStateAt(int index) {
        // Out-of-range indexes throw ArgumentOutOfRangeException rather than an array index
        // exception.
        if (index >= entries.length || index < 0)
            throw new ArgumentOutOfRangeException("index",
                    "The specified index lies out of the entries length.");
        return entries[index];
    }

    /// <summary>
    /// Gets the entry at the given index of the palette.
    /// </summary>
    /// <param name="index">The index of the entry.</param>
    /// <returns>The Color instance of the entry.</returns>
    public final Color2 getItemAt(int index) {
        return Color2.fromArgb(getStateAt(index));
    }

    private void ensureIndexer() {
        if (indexer != null)
            return;

        indexer = new PaletteIndexer(entries);
    }
}
