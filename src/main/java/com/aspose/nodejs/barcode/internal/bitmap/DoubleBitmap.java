package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

/**
 * Class to store bitmap with double values
 */
public class DoubleBitmap
{
    /**
     * Array to store data of the bitmap
     */
    protected double[] values;

    /**
     * Row-major: the index is y * width + x, so with width 4 the point (1, 2) is values[9]. x is
     * not checked against width.
     */
    public double getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, double value) {
        values[y * width + x] = value;
    }

    /**
     * Width of the bitmap
     */
    protected int width;
    /**
     * Height of the bitmap
     */
    protected int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;

    }

    /**
     * This is the backing array, not a copy, so writes through it change the bitmap.
     */
    public double[] getValues() {
        return values;
    }

    /**
     * Constructs empty DoubleBitmap with specific size
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     */
    public DoubleBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.values = new double[this.width * this.height];
    }

    /**
     * Construct DoubleBitmap by filling it in with one value
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param value  double value to fill in
     */
    public DoubleBitmap(int width, int height, double value) {
        this.width = width;
        this.height = height;
        this.values = new double[this.width * this.height];
        for (int i = 0; i < this.values.length; ++i) {
            this.values[i] = value;
        }
    }

    /**
     * Construct DoubleBitmap with specific size and fill it with values order by rows (line by line)
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param aData  values to put into the DoubleBitmap
     */
    public DoubleBitmap(int width, int height, final double[] aData) {
        if (aData.length != width * height) {
            throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        // The array is copied, so later changes to aData do not reach the bitmap.
        this.values = Arrays.copyOf(aData, aData.length);
    }

    /**
     * Constructs DoubleBitmap with specific size and fill values columns by columns
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param aData  values to put into the dataBitmap
     */
    public DoubleBitmap(int width, int height, final double[][] aData) {
        // aData is indexed as [x][y], so its outer length is the width
        if (aData.length != width * height && aData.length != width) {
            throw new ArgumentException("Incorrect aData size in DoubleBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        this.values = new double[this.width * this.height];
        // The outer index is x and the inner one is y, so every aData[x] needs at least height
        // entries. The result is laid out row by row.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                this.values[y * width + x] = aData[x][y];
            }
        }
    }

    /**
     * Constructs DoubleBitmap by copying values from other one
     *
     * @param other bitmap to copy values from
     */
    public DoubleBitmap(final DoubleBitmap other)

    {
        this.width = other.width;
        this.height = other.height;
        // The copy holds its own values and does not share them with other.
        this.values = Arrays.copyOf(other.values, other.values.length);
    }
}
