/*
 * Turns a barcode gradient brush into a Java2D PaintContext by one of two routes.
 * createPaintContext takes the direct per-pixel route only when the hints carry the path-adjuster
 * key. createRasterContext builds the combined device matrix and a flattened device-space path,
 * then returns a BarcodePaintContext if the painted area or the path's point count is small
 * enough, and otherwise falls back. The general route renders the brush to a texture through
 * BarcodeRenderer and uses that texture's context.
 */
package com.aspose.nodejs.barcode.internal.render2;

import com.aspose.nodejs.barcode.internal.drawing3.GradientBrush;
import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.RenderingHintKeys;
import com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class BarcodePaint {
    /**
     * Area limit for direct sampling: 256*256*16 = 1,048,576 device pixels, so for example a
     * 1024x1024 clip region just qualifies.
     */
    private final static int MAX_PIXEL_AREA = 256 * 256 * 16;
    /**
     * Point limit of 512 for the flattened device-space path; at or below it the direct route is
     * used whatever the painted area.
     */
    private final static int MAX_PATH_ELEMENTS = 16 * 32;

    private final GradientBrush barcode;


    public BarcodePaint(GradientBrush barcode) {
        this.barcode = barcode;
    }

    public PaintContext createPaintContext(ColorModel colorModel,
                                           Rectangle deviceBounds,
                                           Rectangle2D userBounds,
                                           AffineTransform xform,
                                           RenderingHints hints) {
        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey))
            return createRasterContext(colorModel, deviceBounds, userBounds, xform, hints);
        else
            return createGeneralContext(colorModel, deviceBounds, userBounds, xform, hints);
    }

    /** Decides whether to paint the barcode texture by direct rasterization or by the general method. */
    private PaintContext createRasterContext(ColorModel colorModel,
                                             Rectangle deviceBounds,
                                             Rectangle2D userBounds,
                                             AffineTransform xform,
                                             RenderingHints hints) {
        // Works on a copy of xform, so appending the brush's own transform leaves the caller's
        // AffineTransform untouched.
        Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(xform));
        matrix.append(barcode.getTransform5());

        // Flattens a deep copy of the brush path in device space, so the point count checked below
        // counts segments after curves are subdivided.
        GraphicsPath path = PathSnapper.transform(barcode.getPath(), matrix);
        // estimated area is the intersection of the graphics shape bounds and the device bounds
        if (hints.containsKey(RenderingHintKeys.graphicsKey)) {
            com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer g = (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) hints.get(RenderingHintKeys.graphicsKey);
            // Estimated area, for example a 2000x300 shape clipped against an 800x600 device
            // rectangle gives 800x300 = 240,000 pixels, which is under the limit.
            Rectangle clipBounds = g.getShape().getBounds().intersection(deviceBounds);
            if (clipBounds.getWidth() * clipBounds.getHeight() <= MAX_PIXEL_AREA) {
                return new BarcodePaintContext(barcode, matrix, path);
            }
        }
        // Reached when the graphics hint is missing or the area is too large; a path with few
        // points still qualifies.
        if (path.getPoints().length <= MAX_PATH_ELEMENTS) {
            return new BarcodePaintContext(barcode, matrix, path);
        } else {
            return createGeneralContext(colorModel, deviceBounds, userBounds, xform, hints);
        }
    }

    /** Create paint context using process of rendering to image and creating image paint. */
    private PaintContext createGeneralContext(ColorModel colorModel,
                                              Rectangle deviceBounds,
                                              Rectangle2D userBounds,
                                              AffineTransform xform,
                                              RenderingHints hints) {
        // The graphics hint is optional, so a renderer built below may receive null.
        com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer graphics = null;
        if (hints.containsKey(RenderingHintKeys.graphicsKey)) {
            graphics = (com.aspose.nodejs.barcode.internal.drawing2.GraphicsRenderer) hints.get(RenderingHintKeys.graphicsKey);
        }
        GraphicsRenderer renderer = null;
        if (hints.containsKey(RenderingHintKeys.pathAdjusterKey))
            renderer = (GraphicsRenderer) hints.get(RenderingHintKeys.pathAdjusterKey);
        else
            renderer = new GraphicsRenderer(graphics);
        BarcodeRenderer barcodeRenderer = new BarcodeRenderer(barcode, renderer, xform, hints);
        // The texture brush from render already carries the device transform, so its context is
        // created with an identity transform instead of xform.
        return barcodeRenderer.render().createContext(colorModel, deviceBounds, userBounds, new AffineTransform(), hints);
    }
}
