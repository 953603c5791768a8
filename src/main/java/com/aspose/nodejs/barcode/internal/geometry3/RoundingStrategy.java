package com.aspose.nodejs.barcode.internal.geometry3;

/**
 * Strategy interface for rounding coordinates to grid.
 */
public interface RoundingStrategy {
    static final double SCALE = 0.531176;

    /**
     * Called once per coordinate; x and y are mapped independently of each other.
     */
    double mapX(double x);

    double mapY(double y);
}
