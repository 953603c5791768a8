package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

/**
 * Represents int bitmap
 */
public class IntBitmap
{
    private final int[] values;
    private final int width;
    private final int height;

    /**
     * Row-major: the index is y * width + x, and x is not checked against width.
     */
    public int getValue(int x, int y) {
        return values[y * width + x];
    }

    public void setValue(int x, int y, int value) {
        values[y * width + x] = value;
    }

    /**
     * Returns the same backing array as getData, so writes through it change the bitmap.
     */
    public int[] getValues() {
        return values;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns array of int data
     *
     * @return bitmap's data in int representation
     */
    public int[] getData() {
        return values;
    }

    /**
     * Construct new empty bitmap
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     */
    public IntBitmap(int width, int height) {
        this.width = width;
        this.height = height;
        this.values = new int[this.width * this.height];
    }

    /**
     * Construct IntBitmap by filling values in 2-dimensionall array
     *
     * @param aData  values to put into bitmap
     * @param width  bitmap's width
     * @param height bitmap's height
     */
    public IntBitmap(final int[][] aData, int width, int height) {
        // There is no size check. aData is indexed [x][y], so it needs at least width entries,
        // each holding height values. Otherwise an ArrayIndexOutOfBoundsException is thrown.
        this.width = width;
        this.height = height;
        this.values = new int[this.width * this.height];

        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                setValue(x, y, aData[x][y]);
            }
        }
    }

    public IntBitmap(int width, int height, int value) {
        this.width = width;
        this.height = height;
        this.values = new int[this.width * this.height];
        // The array starts zeroed, so a zero fill skips the loop.
        if (value == 0) {
            return;
        }
        for (int i = 0; i < this.values.length; ++i) {
            this.values[i] = value;
        }
    }

    /**
     * Construct IntBitmap with specific size and int data
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param data   bitmap's data. Size of the array should be equal to
     *               {@code width * height} integers
     */
    public IntBitmap(int width, int height, int[] data) {
        if (data.length != width * height) {
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");
        }
        this.width = width;
        this.height = height;
        // The data is copied, so later changes to the caller's array do not reach the bitmap.
        this.values = Arrays.copyOf(data, data.length);
    }

    /**
     * Copy constructor
     *
     * @param other bitmap to copy
     */
    public IntBitmap(final IntBitmap other) {
        this.width = other.width;
        this.height = other.height;
        // The copy holds its own values and does not share them with other.
        this.values = Arrays.copyOf(other.values, other.values.length);
    }
}
