package com.aspose.nodejs.barcode.internal.render4;

import com.aspose.nodejs.barcode.internal.drawing2.Brush2;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.graphics.ImageGraphics;

import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * Data used while painting a shape.
 * <p>
 * <code>PaintContext2</code> represents a single paint operation and holds:
 * <ul>
 * <li>the target {@link ImageGraphics} surface and its graphics,</li>
 * <li>the transformation matrices,</li>
 * <li>the active {@link Brush2} instance,</li>
 * <li>the region and the geometry to paint, and</li>
 * <li>a {@link com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer} that maps tile geometry with a matrix.</li>
 * </ul>
 * </p>
 */
public class PaintContext2 {
    /**
     * Target graphics surface.
     */
    public final ImageGraphics surface;

    /**
     * Graphics of the target surface.
     */
    public final Graphics2D graphics;

    /**
     * Device transformation matrix.
     */
    public final Matrix transform;

    /**
     * Active paint source.
     * <p>
     * May represent a solid color, gradient, pattern, or other brush type.
     * </p>
     */
    public final Brush2 brush;

    /**
     * Shape transformation matrix.
     */
    public final Matrix shapeTransform;

    /**
     * Region whose bounds a tiled fill covers.
     */
    public final Shape region;

    /**
     * Geometry to paint.
     */
    public final Shape shape;

    /**
     * Maps tile geometry with a matrix.
     */
    public final com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer mapper;

    /**
     * Creates a new painting context.
     */
    public PaintContext2(ImageGraphics surface, Matrix transform, Brush2 brush, Matrix shapeTransform, Shape region, Shape shape, com.aspose.nodejs.barcode.internal.rendering.GraphicsRenderer mapper) {
        this.surface = surface;
        // The graphics object is read from the surface once, here, and painters draw through this
        // field.
        this.graphics = surface.getGraphics2();
        this.transform = transform;
        // The brush reference is shared. MaskedFillPainter changes its transform during a paint
        // and restores it afterwards.
        this.brush = brush;
        this.shapeTransform = shapeTransform;
        // The region sets the area a tiled fill must cover, and the shape is what the mask is cut
        // from. The two may differ.
        this.region = region;
        this.shape = shape;
        this.mapper = mapper;
    }
}
