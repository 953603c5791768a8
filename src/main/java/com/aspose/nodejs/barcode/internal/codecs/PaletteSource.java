/*
 * Exposes a palette as raw int entries and as colors, with lookups between colors, indexes and
 * alpha values, and an indexed flag.
 */
package com.aspose.nodejs.barcode.internal.codecs;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;

public interface PaletteSource {

    int getCount();

    int [] getEntries();

    Color2[] getColors();

    boolean isIndexed();

    int getIndex(int color);

    int findIndex(Color2 color);

    int getAlpha(int index);

    Color2 getColor(int index);
}
