/*
 * Supplies the "destination AND NOT source" bit rule to the raster-operation pixel loop, which
 * calls combine for each drawn pixel and keeps only its low 24 RGB bits.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The destination masked (AND) with the inverted source.
public final class AndNotSourceContext extends RasterOpContext {
    public AndNotSourceContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Example: source 0x00FF00 over destination 0x00FFFF gives 0x0000FF, since every bit set
        // in the source is cleared.
        return destination & ~source;
    }
}
