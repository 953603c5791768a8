package com.aspose.nodejs.barcode.internal.records;

/**
 * Two 32-bit values that EMF records store as a pair, such as a width and a height.
 */
public class IntSize {
    private final int width;
    private final int height;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
