/*
 * Wraps another PaintContext so that only pixels inside a GraphicsPath take the delegate's color,
 * while pixels outside keep the blank value copied from cachedRaster. getRaster fills one reused
 * output raster by asking the delegate for one pixel at a time.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class ClipPaintContext implements PaintContext {

    private GraphicsPath shape;
    private PaintContext delegate;

    private Object pixelData;
    private WritableRaster raster;
    // Blank raster of the same size, used to clear the reused raster
    private WritableRaster cachedRaster;

    ClipPaintContext(GraphicsPath shape, PaintContext delegate) {
        this.shape = shape;
        this.delegate = delegate;
    }

    @Override
    public void dispose() {
        delegate.dispose();
        pixelData = null;
        raster = null;
        cachedRaster = null;
    }

    @Override
    public ColorModel getColorModel() {
        return delegate.getColorModel();
    }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        // A raster at least as large as the request is reused, and setRect overwrites it so pixels
        // outside the shape lose colors from the previous tile.
        if (raster != null && raster.getWidth() >= w && raster.getHeight() >= h) {
            raster.setRect(cachedRaster);
        } else {
            raster = getColorModel().createCompatibleWritableRaster(w, h);
            cachedRaster = getColorModel().createCompatibleWritableRaster(w, h);
        }

        for (int y0 = y; y0 < y + h; y0++) {
            for (int x0 = x; x0 < x + w; x0++) {
                if (shape.isVisible(x0, y0)) {
                    // pixelData is reused as the buffer between the delegate's 1x1 raster and the
                    // output.
                    pixelData = delegate.getRaster(x0, y0, 1, 1).getDataElements(0, 0, 1, 1, pixelData);
                    raster.setDataElements(x0 - x, y0 - y, 1, 1, pixelData);
                }
            }
        }
        return raster;
    }
}
