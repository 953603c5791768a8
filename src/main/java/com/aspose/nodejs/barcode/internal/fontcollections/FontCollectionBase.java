/*
 * Serves the registry a subclass stores in the protected field, and asks that registry for its
 * families rather than keeping a list.
 */
package com.aspose.nodejs.barcode.internal.fontcollections;

import com.aspose.nodejs.barcode.internal.drawing2.FontFamily;
import com.aspose.nodejs.barcode.internal.font.FontProvider;
import com.aspose.nodejs.barcode.internal.fonts.FontRegistry;

/**
 * A font provider whose fonts a subclass puts into its registry.
 */
public abstract class FontCollectionBase implements FontProvider {
    protected FontRegistry registry;

    @Override
    public FontRegistry getRegistry() {
        return registry;
    }

    @Override
    public FontFamily[] getFamilies() {
        // A subclass must set registry before this call, since it is dereferenced here.
        return registry.getFamilies();
    }
}
