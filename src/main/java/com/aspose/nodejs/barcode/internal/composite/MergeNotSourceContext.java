/*
 * Supplies the "destination OR NOT source" bit rule to the raster-operation loop, which masks the
 * result of combine to its RGB bits.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The destination merged (OR) with the inverted source.
public final class MergeNotSourceContext extends RasterOpContext {
    public MergeNotSourceContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Example: a white source 0xFFFFFF inverts to no RGB bits, so destination 0x000080 stays
        // 0x000080.
        return destination | ~source;
    }
}
