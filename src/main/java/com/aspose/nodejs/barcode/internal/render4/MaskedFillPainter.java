/*
 * Fills a shape by painting the brush into an offscreen layer, cutting that layer to the shape
 * with an alpha mask, and drawing it onto the target graphics. A SymbolPaint brush gets a
 * surface-sized layer at the origin. Any other brush gets a layer sized to the shape's padded
 * bounds, with the brush, device transform and shape shifted so that the layer starts at pixel
 * zero.
 */
package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.drawing3.SymbolPaint;
import com.aspose.nodejs.barcode.internal.geometry.ShapeTransformer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

class MaskedFillPainter implements Painter {

    @Override
    public final void paint(PaintContext2 context) {
        if (context.brush instanceof SymbolPaint) {
            paintDirect(context);
            return;
        }
        paintMasked(context);
    }

    private void paintDirect(PaintContext2 ctx) {
        compositeLayer(ctx, clipBounds(ctx), 0, 0);
    }

    private void paintMasked(PaintContext2 context) {
        Brush2 ownedBrush = context.brush;
        // The brush belongs to the caller, so the saved matrix is put back in the finally block,
        // even after an early return or an exception.
        Matrix previousBrushTransform = ownedBrush.getTransform();
        try {
            Rect paddedBounds = paddedBounds(context);
            // Negative corners clamp to zero: a padded left of -3 gives offsetX 0, so the layer is
            // drawn back at x 0.
            int offsetX = Math.max(0, paddedBounds.getX());
            int offsetY = Math.max(0, paddedBounds.getY());
            // shift everything so the layer starts at the shape's top-left corner
            Matrix layerOffset = new Matrix();
            layerOffset.translate(-offsetX, -offsetY);
            Matrix ownedBrushTransform = previousBrushTransform.copy();
            ownedBrushTransform.multiply(layerOffset, 1);
            ownedBrush.setTransform(ownedBrushTransform);
            Matrix ownedDeviceTransform = context.transform.copy();
            ownedDeviceTransform.multiply(layerOffset, 1);
            Shape ownedShape = ShapeTransformer.transform(layerOffset, context.shape);
            PaintContext2 shiftedContext = new PaintContext2(
                context.surface,
                ownedDeviceTransform,
                ownedBrush,
                context.shapeTransform,
                context.region,
                ownedShape,
                context.mapper
            );
            // The surface rectangle is cut to the unshifted padded bounds, so padded x from -3 to
            // 13 on a 100-wide surface gives a 13-pixel-wide layer. A shape lying wholly off the
            // surface yields an empty result and is skipped below.
            Rect localClipBounds = Rect.intersect(clipBounds(shiftedContext), paddedBounds);
            if (localClipBounds.getWidth() <= 0 || localClipBounds.getHeight() <= 0) {
                return;
            }
            compositeLayer(shiftedContext, localClipBounds, offsetX, offsetY);
        } finally {
            ownedBrush.setTransform(previousBrushTransform);
        }
    }

    private void compositeLayer(PaintContext2 context, Rect bounds, int x, int y) {
        Bitmap mask = this.renderMask(context, bounds);
        Bitmap paint = this.renderPaint(context, bounds);
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(paint);

        try {
            // DstIn keeps each paint pixel only in proportion to the mask's alpha at the same
            // point, trimming the brush rectangle to the shape's antialiased outline.
            renderer.getGraphics2().setComposite(AlphaComposite.DstIn);
            renderer.getGraphics2().drawImage(mask.getBufferedImage(), 0, 0, null);
        } finally {
            renderer.dispose();
        }

        // The layer goes through the target's own Graphics2D, so that graphics' current transform,
        // clip and composite also apply to this draw.
        context.graphics.drawImage(paint.getBufferedImage(), x, y, null);
    }

    protected Bitmap renderMask(PaintContext2 context, Rect bounds) {
        Bitmap bitmap = this.createBitmap(bounds);
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);

        try {
            // Copying the target's rendering hints makes the mask's edges antialias the way the
            // target would draw them.
            RenderingHints hints = context.graphics.getRenderingHints();
            renderer.getGraphics2().setRenderingHints(hints);
            renderer.getGraphics2().setPaint(Color.BLACK);
            renderer.getGraphics2().fill(context.shape);
            return bitmap;
        } finally {
            renderer.dispose();
        }
    }

    private Bitmap renderPaint(PaintContext2 context, Rect bounds) {
        Bitmap bitmap = this.createBitmap(bounds);
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);

        try {
            RenderingHints hints = context.graphics.getRenderingHints();
            renderer.getGraphics2().setRenderingHints(hints);
            renderer.getGraphics2().setPaint(context.brush);
            // The brush covers the shape's bounds grown by inflate(1, 1) rather than the shape
            // itself; the mask alone decides the final outline.
            renderer.getGraphics2().fill(this.normalizedBounds(context.shape));
            return bitmap;
        } finally {
            renderer.dispose();
        }
    }

    protected final Bitmap createBitmap(Rect bounds) {
        // Only the width and height are used, so the bitmap starts at local (0, 0) whatever the
        // rectangle's position.
        return new Bitmap(bounds.getWidth(), bounds.getHeight(), PixelFormat.Format32bppArgb);
    }

    protected final Rect clipBounds(PaintContext2 ctx) {
        Rectangle surfaceBounds = ctx.surface.getShape().getBounds();
        return Rect.fromRectangle(new Rectangle(surfaceBounds));
    }

    protected final Rect paddedBounds(PaintContext2 ctx) {
        Rectangle2D bounds = ctx.shape.getBounds2D();
        // Bounds are widened by half a pixel on each side and rounded outward to whole pixels; x
        // from 10.2 to 20.7 gives left 9, right 22 and width 13.
        int left = (int) Math.floor(bounds.getX() - 0.5F);
        int top = (int) Math.floor(bounds.getY() - 0.5F);
        int right = (int) Math.ceil(bounds.getMaxX() + 0.5F);
        int bottom = (int) Math.ceil(bounds.getMaxY() + 0.5F);
        return new Rect(left, top, right - left, bottom - top);
    }

    protected final Rectangle2D normalizedBounds(Shape shape) {
        Rectangle2D bounds = shape.getBounds2D();
        RectangleF rect = new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(), (float) bounds.getHeight());
        rect.inflate(1.0F, 1.0F);
        return RectangleF.toRectangle2D(rect);
    }
}
