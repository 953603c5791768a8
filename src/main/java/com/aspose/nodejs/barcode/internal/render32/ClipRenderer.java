/*
 * Composites a brush fill through a mask so that only the masked pixels of the fill reach the
 * surface. The base class draws both surface-sized bitmaps before compose runs.
 */
package com.aspose.nodejs.barcode.internal.render32;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;

class ClipRenderer extends MaskRenderer {
    protected ClipRenderer(ImageGraphics surface, Brush2 brush) {
        super(surface, brush);
    }

    @Override
    protected void compose(Bitmap mask, Bitmap fill) {
        // keep the fill only where the mask is opaque, then draw it onto the surface
        Graphics2D fillGraphics = fill.getBufferedImage().createGraphics();
        // DstIn multiplies each fill pixel's alpha by the mask's alpha at that point, so fill
        // outside the mask becomes fully transparent.
        fillGraphics.setComposite(AlphaComposite.DstIn);
        fillGraphics.drawImage(mask.getBufferedImage(), 0, 0, null);
        fillGraphics.dispose();
        this.surface.getGraphics2().drawImage(fill.getBufferedImage(), 0, 0, null);
    }
}
