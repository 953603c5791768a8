package com.aspose.nodejs.barcode.internal.drawing2;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;

/**
 * A paint that paints nothing: every pixel it gives is fully transparent.
 */
class EmptyPaintContext implements PaintContext {
    @Override
    public void dispose() {
    }

    @Override
    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        return getColorModel().createCompatibleWritableRaster(w, h);
    }
}
