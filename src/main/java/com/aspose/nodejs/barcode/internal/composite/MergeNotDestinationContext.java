/*
 * Supplies the "source OR NOT destination" bit rule to the raster-operation loop, which masks the
 * result of combine to its RGB bits.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The source merged (OR) with the inverted destination.
public final class MergeNotDestinationContext extends RasterOpContext {
    public MergeNotDestinationContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Inverting sets the alpha byte too, and the caller discards it; example: black source
        // over 0x00FF00 gives 0xFF00FF.
        return source | ~destination;
    }
}
