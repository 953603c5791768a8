/*
 * Supplies the "NOT (source XOR destination)" rule to the raster-operation loop, which keeps only
 * the low 24 bits of combine's result.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// The inverse of source XOR destination.
public final class NotXorContext extends RasterOpContext {
    public NotXorContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // Equal colours give white 0xFFFFFF; example: 0xFF0000 over 0xFF00FF gives 0xFFFF00.
        return ~(source ^ destination);
    }
}
