package com.aspose.nodejs.barcode.internal.grid2;

/**
 * The module grid of a symbol: x and y are the module width and height in pixels, width and
 * height the number of module columns and rows; margin widens the edge searches of the region
 * adjuster, in pixels.
 */
public class SampleRegion {
    public double x;
    public double y;
    public int width;
    public int height;
    public double margin = 0.0D;

    public SampleRegion(double x, double y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
