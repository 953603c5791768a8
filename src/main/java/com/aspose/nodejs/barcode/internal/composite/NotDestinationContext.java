/*
 * Supplies the "NOT destination" rule to the raster-operation loop; the source only decides,
 * through its alpha, which pixels are written.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The inverted destination.
public final class NotDestinationContext extends RasterOpContext {
    public NotDestinationContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Example: destination 0x00FF00 becomes 0xFF00FF once the caller keeps the low 24 bits.
        return ~destination;
    }
}
