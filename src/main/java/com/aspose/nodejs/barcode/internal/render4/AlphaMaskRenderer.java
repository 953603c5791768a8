/*
 * Builds the mask for texture-brush fills from two offscreen bitmaps. The first is the mask from
 * MaskedFillPainter. The second is an opaque silhouette of the brush's texture rectangle, placed
 * by the brush transform. renderMask draws the first into the second with DstIn, so the result
 * keeps silhouette pixels only where the parent mask has alpha.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.drawing2.TextureBrush;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class AlphaMaskRenderer extends MaskedFillPainter {

    @Override
    protected Bitmap renderMask(PaintContext2 context, Rect bounds) {
        Bitmap alphaImg = super.renderMask(context, bounds);
        Bitmap paintImg = renderPaint(context, bounds);
        GraphicsRenderer tmpGr = GraphicsRenderer.fromImage(paintImg);
        try {
            // DstIn scales destination pixels by the source alpha, so silhouette pixels outside
            // the parent mask become transparent.
            tmpGr.getGraphics2().setComposite(AlphaComposite.DstIn);
            tmpGr.getGraphics2().drawImage(alphaImg.getBufferedImage(), 0, 0, null);
        } finally {
            // Disposing in finally releases the offscreen graphics even when drawing throws.
            tmpGr.dispose();
        }
        return paintImg;
    }

    private Bitmap renderPaint(PaintContext2 context, Rect bounds) {
        Bitmap tmpImg = createBitmap(bounds);
        GraphicsRenderer tmpGr = GraphicsRenderer.fromImage(tmpImg);
        try {
            // The target's hints are cloned so the offscreen drawing matches it, while
            // antialiasing is then forced on for the texture edges.
            RenderingHints hints = (RenderingHints) context.graphics.getRenderingHints().clone();
            tmpGr.getGraphics2().setRenderingHints(hints);
            tmpGr.getGraphics2().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            tmpGr.getGraphics2().setPaint(new Color(0xFF000000));

            // The brush must be a TextureBrush; any other brush type fails this cast with
            // ClassCastException.
            Size size = ((TextureBrush) context.brush).getTextureSize();
            Rectangle2D.Double rect = new Rectangle2D.Double(0, 0, size.getWidth(), size.getHeight());
            Shape shape = ShapeTransformer.transform(context.brush.getTransform(), rect);
            tmpGr.getGraphics2().fill(shape);
            return tmpImg;
        } finally {
            tmpGr.dispose();
        }
    }
}
