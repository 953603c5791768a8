/*
 * Holds the inputs for one stroke rendering: the shape, its stroke settings, a transform, and
 * clipped and flipped flags, all as mutable fields. A caller fills it through the setters, then
 * hands it to ShapeBuilder, which reads it while building its layers. Every field starts null or
 * false after the no-argument constructor.
 */
package com.aspose.nodejs.barcode.internal.stroke3;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

public class RenderContext2 {

    private Shape shape;
    private StrokeSettings settings;
    private AffineTransform transform;
    private boolean clipped;
    private boolean flipped;

    public RenderContext2() {
    }

    /**
     * The copy is shallow, so the shape, settings and transform objects are shared with the source
     * context, and changing one of them in place affects both contexts.
     */
    public RenderContext2(RenderContext2 context) {
        this.shape = context.shape;
        this.settings = context.settings;
        this.transform = context.transform;
        this.clipped = context.clipped;
        this.flipped = context.flipped;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public StrokeSettings getSettings() {
        return settings;
    }

    public void setSettings(StrokeSettings settings) {
        this.settings = settings;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    /**
     * Requires settings to be set first; with null settings this throws NullPointerException.
     */
    public boolean isCompound() {
        return settings.getStyle().isCompound();
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }
}
