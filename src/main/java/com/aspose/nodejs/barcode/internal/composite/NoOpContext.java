/*
 * A composite context whose compose writes nothing, so the output raster keeps whatever it already
 * held.
 */
package com.aspose.nodejs.barcode.internal.composite;

import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public final class NoOpContext extends BaseCompositeContext {
    public NoOpContext(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        super(srcModel, dstModel, hints);
    }

    @Override
    public void compose(Raster src, Raster dstIn, WritableRaster dstOut) {

    }
}
