/*
 * Implements RegionBuffer: render records the bounds and buffer, reads the bitmap's pixels into
 * the buffer, and then has AreaSplitter.processArea drive init over the area.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.bitmaps.PixelReader;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

class RegionRenderer extends RegionBuffer {
    public RegionRenderer(RasterImage2 target) {
        super(target);
    }

    @Override
    public void render(Rect renderBounds, Bitmap bitmap, int[] pixelBuffer) {
        // The bounds and pixels must be set before processArea runs, because init reads both.
        copyBoundsInto(renderBounds.copy());
        setPixels(pixelBuffer);
        PixelReader.readPixels(bitmap, pixelBuffer);
        AreaSplitter.processArea(renderBounds.copy(), this);
    }
}
