/*
 * Base for renderers that draw a shape onto an image surface with a brush. The static factories
 * pick either an outline strategy or a clip-through-mask strategy, and each subclass implements
 * render.
 */
package com.aspose.nodejs.barcode.internal.render32;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Graphics2D;
import java.awt.Shape;

public abstract class ShapeRenderer {
    protected final ImageGraphics surface;
    protected final Graphics2D graphics;
    protected final Brush2 brush;

    public static ShapeRenderer createOutlineRenderer(ImageGraphics surface, Brush2 brush) {
        return new OutlineRenderer(surface, brush);
    }

    public static ShapeRenderer createClipRenderer(ImageGraphics surface, Brush2 brush) {
        return new ClipRenderer(surface, brush);
    }

    protected ShapeRenderer(ImageGraphics surface, Brush2 brush) {
        this.surface = surface;
        // The surface's Graphics2D is fetched once here and shared by every render call on this
        // instance.
        this.graphics = surface.getGraphics2();
        this.brush = brush;
    }

    public abstract void render(Shape shape);
}
