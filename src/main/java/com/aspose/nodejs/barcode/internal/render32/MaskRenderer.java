/*
 * Renders a shape by drawing two ARGB bitmaps and handing both to a subclass's compose step. The
 * mask holds the shape's outline drawn with a pen, and the fill holds the brush over the shape's
 * slightly enlarged bounds. Both bitmaps take the surface's width and height and start at the
 * origin, so pixel (x, y) in each lines up with the same surface pixel.
 */
package com.aspose.nodejs.barcode.internal.render32;

import com.aspose.nodejs.barcode.internal.exif.PixelFormat;
import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer;
import com.aspose.nodejs.barcode.internal.drawing2.Pen;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsState;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

abstract class MaskRenderer extends ShapeRenderer {
    protected MaskRenderer(ImageGraphics surface, Brush2 brush) {
        super(surface, brush);
    }

    @Override
    public void render(Shape shape) {
        Bitmap mask = renderMask(shape);
        Bitmap fill = renderClipMask(shape);
        compose(mask, fill);
    }

    protected abstract void compose(Bitmap mask, Bitmap fill);

    protected final Bitmap newBitmap() {
        Rectangle bounds = this.surface.getShape().getBounds();
        return new Bitmap(bounds.width, bounds.height, PixelFormat.Format32bppArgb);
    }

    protected Bitmap renderMask(Shape shape) {
        Bitmap bitmap = newBitmap();
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);
        (new GraphicsState(this.surface, null, false)).applyTo(renderer);
        renderer.drawPath(new Pen(Color2.fromArgb(-16777216)), GraphicsPath.fromObject(shape));
        renderer.dispose();
        return bitmap;
    }

    private Bitmap renderClipMask(Shape shape) {
        Bitmap bitmap = newBitmap();
        GraphicsRenderer renderer = GraphicsRenderer.fromImage(bitmap);
        (new GraphicsState(this.surface, null, false)).applyTo(renderer);
        renderer.fillRectangle(this.brush, this.toRect(shape));
        renderer.dispose();
        return bitmap;
    }

    protected RectangleF toRect(Shape shape) {
        Rectangle2D bounds = shape.getBounds2D();
        RectangleF rect = new RectangleF((float) bounds.getX(), (float) bounds.getY(), (float) bounds.getWidth(), (float) bounds.getHeight());
        // Growing the bounds by one unit with inflate gives the brush fill a margin past the
        // shape's edge, so outline pixels that spill beyond the exact bounds still have fill to
        // keep.
        rect.inflate(1.0F, 1.0F);
        return rect;
    }
}
