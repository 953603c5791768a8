/*
 * Composites the mask and the fill by copying pixels one at a time instead of blending, writing
 * each chosen fill pixel straight onto the surface.
 */
package com.aspose.nodejs.barcode.internal.render32;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Rectangle;

class PixelMaskRenderer extends MaskRenderer {
    protected PixelMaskRenderer(ImageGraphics surface, Brush2 brush) {
        super(surface, brush);
    }

    @Override
    protected void compose(Bitmap mask, Bitmap fill) {
        Rectangle bounds = this.surface.getShape().getBounds();
        int width = (int) bounds.getWidth();
        int height = (int) bounds.getHeight();

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                int maskArgb = mask.getPixel(x, y).getArgb();
                // Any non-zero ARGB value counts, so partly transparent mask edges still copy the
                // whole fill pixel and replace what the surface had there.
                if (maskArgb != 0) {
                    this.surface.setPixel(x, y, fill.getPixel(x, y));
                }
            }
        }
    }
}
