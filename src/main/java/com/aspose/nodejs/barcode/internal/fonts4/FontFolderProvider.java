/*
 * Abstracts where font search directories come from, with a hook for a font cache dictionary.
 */
package com.aspose.nodejs.barcode.internal.fonts4;

import com.aspose.nodejs.barcode.internal.collections.ObjectDictionary;

public interface FontFolderProvider
{
    void setFontCacheHandler(final ObjectDictionary value);

    String[] getFontDirectories();
}
