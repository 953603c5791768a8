/*
 * Adapts a float width and height to AWT's Dimension2D, widening to double on read and narrowing
 * to float on write.
 */
package com.aspose.nodejs.barcode.internal.geometry;

import java.awt.geom.Dimension2D;

/**
 * A width and height held as floats.
 */
public class FloatDimension extends Dimension2D {
    private float width;
    private float height;

    public FloatDimension(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public double getWidth() {
        return width;
    }

    @Override
    public double getHeight() {
        return height;
    }

    @Override
    public void setSize(double width, double height) {
        // Narrowing loses precision past float: 0.1 is stored as 0.1f and reads back as
        // 0.10000000149011612.
        this.width = (float) width;
        this.height = (float) height;
    }
}
