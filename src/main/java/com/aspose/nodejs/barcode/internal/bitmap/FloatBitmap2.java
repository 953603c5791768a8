/*
 * Holds a width-by-height grid of 16-bit short values in one row-major array indexed y * width +
 * x. The constructors make a zeroed grid, a grid filled with one value, or a grid taken from a
 * flat row-major array, from a 2-D array indexed [x][y] that is transposed into row order, or from
 * another bitmap. The fields are protected, so subclasses can read and replace them directly.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

public class FloatBitmap2 {
    /**
     * As with the setter, x and y are not checked against width and height.
     */
    public short getValue(int x,int y) {
        return values[y * width + x];
    }

    public void setValue(int x,int y,short val) {
        values[y*width+x] = val;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    protected short[] values;
    protected int width;
    protected int height;

    public short[] getValues() {
        return values;
    }

    public FloatBitmap2(int width, int height) {
        this.width = width;
        this.height = height;
        this.values = new short[this.width * this.height];
    }

    public FloatBitmap2(int width, int height, short valueToFill) {
        this.width = width;
        this.height = height;
        this.values = new short[this.width * this.height];
        for (int i = 0; i < values.length; i++)
            values[i] = valueToFill;
    }

    public FloatBitmap2(int width, int height, short[] data) {
        // The flat array must hold exactly width * height values in row-major order.
        if (data.length != width * height)
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        this.width = width;
        this.height = height;
        this.values = Arrays.copyOf(data, data.length);
    }

    // data is indexed as data[x][y], so its outer length is the width
    public FloatBitmap2(int width, int height, short[][] data) {
        // Only the outer length is checked. Every inner array needs at least height entries, or
        // data[x][y] throws ArrayIndexOutOfBoundsException.
        if (data.length != width)
            throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        this.width = width;
        this.height = height;
        this.values = new short[this.width * this.height];
        // Rows are the outer loop, so values is filled in storage order. For width 2 and height 3,
        // data[1][2] lands at index 2 * 2 + 1 = 5.
        for(int y=0; y<height; y++) {
            for(int x=0; x<width; x++) {
                values[y*width+x] = data[x][y];
            }
        }
    }

    public FloatBitmap2(FloatBitmap2 original) {
        this.width = original.width;
        this.height = original.height;
        // The copy is independent, so writes to either bitmap leave the other unchanged.
        this.values = Arrays.copyOf(original.values, original.values.length);
    }

    /**
     * Returns an independent copy typed as Object, so callers must cast it back to FloatBitmap2.
     */
    public Object copy() {
        return new FloatBitmap2(this);
    }
}
