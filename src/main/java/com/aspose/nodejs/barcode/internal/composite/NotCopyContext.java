/*
 * Supplies the "NOT source" rule to the raster-operation loop; the destination pixel is read but
 * has no effect on the result.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The inverted source.
public final class NotCopyContext extends RasterOpContext {
    public NotCopyContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Example: white 0xFFFFFF becomes 0x000000 once the caller masks off the inverted alpha
        // byte.
        return ~source;
    }
}
