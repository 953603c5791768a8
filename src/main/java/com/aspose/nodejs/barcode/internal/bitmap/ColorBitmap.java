package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Color2;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;

/**
 * Class that contains bitmap with aData in Color2 structures
 */
public class ColorBitmap
{
    /**
     * @brief Array to store pixels of the bitmap
     */
    protected Color2[] pixels;

    /**
     * Returns the stored Color2 itself, so changing it changes the bitmap. The index is y * width
     * + x, and x is not checked against width.
     */
    public Color2 getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, Color2 value) {
        pixels[y * width + x].copyFrom(value);
    }

    protected int width;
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
    public Color2[] getPixels() {
        return pixels;
    }

    /**
     * Construct empty ColorBitmap with specific size
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     */
    public ColorBitmap(int width, int height) {
        // Each cell gets its own Color2, so no cell is null and no two cells share an object.
        this.width = width;
        this.height = height;
        this.pixels = new Color2[this.width * this.height];
        for (int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = new Color2();
        }
    }

    /**
     * Construct ColorBitmap with specific size and color aData
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param color  bitmap's fill color
     */
    public ColorBitmap(int width, int height, Color2 color) {
        this.width = width;
        this.height = height;

        this.pixels = new Color2[this.width * this.height];
        for (int i = 0; i < this.pixels.length; ++i) {
            // Each cell gets its own copy, so changing one pixel does not change the others or the
            // caller's color.
            this.pixels[i] = color.copy();
        }
    }

    /**
     * Construct ColorBitmap with specific size and color aData
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param aData  color values aData
     */
    public ColorBitmap(int width, int height, final Color2[] aData) {

        // The length must be exactly width * height. Each entry is copied, so the bitmap does not
        // share Color2 objects with aData.
        if (aData.length != width * height) {
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }

        this.width = width;
        this.height = height;
        this.pixels = new Color2[aData.length];
        for (int i = 0; i < this.pixels.length; ++i) {
            this.pixels[i] = aData[i].copy();
        }
    }

    /**
     * Construct ColorBitmap with specific size and color aData
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param aData  two dimensional array of colors
     */
    public ColorBitmap(int width, int height, final Color2[][] aData) {

        // aData is indexed as [x][y], so its outer length is the width
        if (aData.length != width * height && aData.length != width) {
            throw new ArgumentException("Incorrect aData size in ColorBitmap initialization.");
        }

        this.width = width;
        this.height = height;
        this.pixels = new Color2[this.width * this.height];
        // Every aData[x] must hold at least height entries. The Color2 objects are stored without
        // copying, so they stay shared with aData.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                this.pixels[y * width + x] = aData[x][y];
            }
        }
    }

    /**
     * Construct ColorBitmap by copying other bitmap
     *
     * @param other bitmap to copy
     */
    public ColorBitmap(final ColorBitmap other)

    {
        this.width = other.width;
        this.height = other.height;
        this.pixels = new Color2[other.pixels.length];
        for (int i = 0; i < this.pixels.length; i++) {
            // Each pixel is copied, so the two bitmaps can be changed independently.
            this.pixels[i] = other.pixels[i].copy();
        }
    }
}
