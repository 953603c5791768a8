package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * Class that contains bitmap with aData in PointF structures
 */
public class AttributeBitmap
{
    /**
     * @brief Array to store pixels of the bitmap
     */
    public PointF[] cells;
    /**
     * Width of the bitmap
     */
    public int width;
    /**
     * Height of the bitmap
     */
    public int height;

    /**
     * Get the cell (attribute point) value
     */
    public final PointF getCell(int x, int y) {
        // Returns the stored PointF, not a copy, so changing it changes the bitmap.
        return cells[y * width + x];
    }

    /**
     * Set the cell (attribute point) value
     */
    public final void setCell(int x, int y, PointF value) {
        cells[y * width + x].copyFrom(value);
    }

    /**
     * Construct empty AttributeBitmap with specific size
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     */
    public AttributeBitmap(int width, int height)

    {
        this.width = width;
        this.height = height;
        this.cells = new PointF[this.width * this.height];
        for (int i = 0; i < this.cells.length; ++i) {
            // Each cell gets its own PointF, so no cell is null and no two cells share an object.
            this.cells[i] = new PointF();
        }
    }

    /**
     * Construct AttributeBitmap with specific size and fill value
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param color  value to fill the cells with
     */
    public AttributeBitmap(int width, int height, final PointF color)

    {
        this.width = width;
        this.height = height;
        this.cells = new PointF[this.width * this.height];
        for (int i = 0; i < this.cells.length; ++i) {
            // Each cell gets its own copy, so cells do not alias each other or the fill value.
            this.cells[i] = color.copy();
        }
    }

    /**
     * Construct AttributeBitmap by copying other bitmap
     *
     * @param other bitmap to copy
     */
    public AttributeBitmap(final AttributeBitmap other)

    {
        this.width = other.width;
        this.height = other.height;
        // The array size comes from width * height, so other.cells must hold at least that many
        // cells. Each cell is copied.
        this.cells = new PointF[this.width * this.height];
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = other.cells[i].copy();
        }
    }
}
