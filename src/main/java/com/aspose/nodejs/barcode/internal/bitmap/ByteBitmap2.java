/*
 * Holds a width-by-height grid of bytes in one row-major array, so pixel (x, y) lives at index y *
 * width + x. The constructors make a zeroed grid, a grid filled with one value, or a grid copied
 * from a flat array or from another bitmap. getPixels returns the backing array itself, so writes
 * through it show up in getPixel.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

import java.util.Arrays;

public class ByteBitmap2 {

    /**
     * There is no bounds check on x or y. An x past the width reads into the next row, and only an
     * index outside the whole array throws.
     */
    public byte getPixel(int x,int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x,int y,byte val) {
        pixels[y*width+x] = val;
    }

    public byte[] getPixels() {
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private final byte[] pixels;
    private final int width;
    private final int height;

    public ByteBitmap2(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[this.width * this.height];
    }

    public ByteBitmap2(int width, int height, byte valueToFill) {
        this.width = width;
        this.height = height;
        this.pixels = new byte[this.width * this.height];
        // A new byte array is already all zeros, so a zero fill value can skip the loop.
        if (valueToFill == 0) {
            return;
        }
        for (int i = 0; i < pixels.length; i++)
            pixels[i] = valueToFill;
    }

    public ByteBitmap2(int width, int height, byte[] data) {
        // The length must equal width * height exactly; for example, a 3 by 2 bitmap needs 6
        // bytes.
        if (data.length != width * height)
            throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");
        this.width = width;
        this.height = height;
        // Copying means later changes to the caller's array do not reach this bitmap.
        this.pixels = Arrays.copyOf(data, data.length);
    }

    public ByteBitmap2(ByteBitmap2 original) {
        this.width = original.width;
        this.height = original.height;
        this.pixels = Arrays.copyOf(original.pixels, original.pixels.length);
    }

}
