package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * Class that contains bitmap with rectangle values
 */
public class RectBitmap
{
    /**
     * @brief Array to store pixels of the bitmap
     */
    public Rect[] cells;

    /**
     * Width of the bitmap
     */
    public int width;
    /**
     * Height of the bitmap
     */
    public int height;

    /**
     * Get the cell value
     */
    public final Rect getCell(int x, int y) {
        // Returns the stored Rect, not a copy, so changing it changes the bitmap.
        return cells[y * width + x];
    }

    /**
     * Set the cell value to a copy of the given one
     */
    public final void setCell(int x, int y, Rect value) {
        // Stores a copy, so later changes to value do not reach the bitmap.
        cells[y * width + x] = value.copy();
    }

    /**
     * Construct RectBitmap with specific size
     *
     * @param width   bitmap's width
     * @param height  bitmap's height
     * @param isEmpty whether the cells are filled with empty rectangles
     */
    public RectBitmap(int width, int height, boolean isEmpty) {
        this.width = width;
        this.height = height;
        this.cells = new Rect[this.width * this.height];
        for (int i = 0; i < this.cells.length; ++i) {
            // Every cell starts as its own default Rect, so none is null.
            this.cells[i] = new Rect();
        }

        // When isEmpty is set, the defaults are replaced by separate copies of Rect.EMPTY, so
        // writing to a cell never touches the shared constant.
        if (isEmpty) {
            for (int i = 0; i < this.cells.length; ++i) {
                this.cells[i] = Rect.EMPTY.copy();
            }
        }
    }

    /**
     * Construct RectBitmap with specific size and fill value
     *
     * @param width  bitmap's width
     * @param height bitmap's height
     * @param color  value to fill the cells with
     */
    public RectBitmap(int width, int height, final Rect color) {
        this.width = width;
        this.height = height;
        this.cells = new Rect[this.width * this.height];
        for (int i = 0; i < this.cells.length; ++i) {
            // Each cell gets its own copy, so cells do not alias each other or the fill value.
            this.cells[i] = color.copy();
        }
    }

    /**
     * Construct RectBitmap by copying other bitmap
     *
     * @param other bitmap to copy
     */
    public RectBitmap(final RectBitmap other) {
        this.width = other.width;
        this.height = other.height;
        this.cells = new Rect[this.width * this.height];
        for (int i = 0; i < this.cells.length; i++) {
            // Each cell is copied, so the two bitmaps can be changed independently.
            this.cells[i] = other.cells[i].copy();
        }
    }
}
