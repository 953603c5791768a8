/*
 * Resamples the area bounded by the four corners into a square bitmap whose side comes from the
 * layout's layer, and keeps the layout with it. A binarized copy is built on first request and
 * cached.
 */
package com.aspose.nodejs.barcode.internal.microqr;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.filters.QRTables;
import com.aspose.nodejs.barcode.internal.imaging.Binarizer2;
import com.aspose.nodejs.barcode.internal.imaging.BitmapOps;
import com.aspose.nodejs.barcode.internal.imaging.FloatQuad;

class SymbolLayer
{
    public ByteBitmap bits;

    public ByteBitmap rotatedBits;

    /**
     * Lazily computes and caches the binarized bits.
     */
    public ByteBitmap getRotatedBits()
    {
        if (this.rotatedBits == null)
        {
            // The cache is never refreshed, so replacing bits after the first call leaves the old
            // binarized result.
            this.rotatedBits = Binarizer2.sauvolaBinarize(this.bits);
        }
        return this.rotatedBits;
    }

    public DetectionPoints.Layout layout;

    public int layers;

    public SymbolLayer(ByteBitmap bits, DetectionPoints.Layout layout, int layers)
    {
        this.bits = bits;
        this.layout = layout;
        this.layers = layers;
    }

    public static SymbolLayer create(DetectionPoints points, DetectionPoints.Layout layout, ByteBitmap image)
    {
        int layers = 5;
        // layout.layer is 1-based and must be set; its default of -1 would index -2.
        int size = QRTables.symbolSizes[layout.layer - 1];
        boolean isMirrored = Geometry.isPlausibleFinderSet(points);
        // Corners are passed clockwise as top-left, top-right, bottom-right, bottom-left.
        ByteBitmap bits = BitmapOps.resampleToSize(new FloatQuad(points.topLeft, points.topRight, points.bottomRight, points.bottomLeft), image, size, size, layers, isMirrored);
        return new SymbolLayer(bits, layout, layers);
    }

}
