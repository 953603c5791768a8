/*
 * Supplies the "source XOR destination" rule to the raster-operation loop, which keeps only the
 * low 24 bits of combine's result.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;

// Source XOR destination.
public final class XorContext extends RasterOpContext {
    public XorContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    int combine(int source, int destination) {
        // The same source drawn twice in flag mode restores the destination's RGB, and equal
        // colours give black 0x000000.
        return source ^ destination;
    }
}
