package com.aspose.nodejs.barcode.internal.matrix;

/**
 * A grid of width x height modules, each set or clear, addressed by column x and row y.
 */
public class BitGrid {
    private final int width;
    private final int height;
    private final boolean[] bits;

    public BitGrid(int width, int height) {
        this.width = width;
        this.height = height;
        this.bits = new boolean[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setBit(int x, int y, boolean value) {
        bits[y * width + x] = value;
    }

    /**
     * 1 for a set module, 0 for a clear one.
     */
    public int getBit(int x, int y) {
        return bits[y * width + x] ? 1 : 0;
    }

    /**
     * The module at the given row and column (the detector's row-first form).
     */
    public boolean get(int row, int column) {
        return bits[row * width + column];
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
