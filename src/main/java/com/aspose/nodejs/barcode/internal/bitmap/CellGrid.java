/*
 * Stores Cell references in one row-major array indexed y * width + x. The unchecked getCell and
 * setCell need 0 <= x < width and 0 <= y < height, or they hit another row or throw;
 * getCellChecked returns null and trySetCell returns false instead.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public class CellGrid {
    public Cell getCell(int x, int y) {
        return cells[y * width + x];
    }

    public void setCell(int x, int y, Cell value) {
        cells[y * width + x] = value;
    }

    public Cell getCellChecked(int x, int y) {
        if (!(x >= 0 && width > x && y >= 0 && height > y)) // out
            return null;
        return cells[y * width + x];
    }

    public boolean trySetCell(Cell value, int x, int y) {
        if (!(x >= 0 && width > x && y >= 0 && height > y)) // out
            return false;
        cells[y * width + x] = value;
        return true;
    }

    public int width;
    public int height;
    public Cell[] cells;

    public CellGrid(int width, int height) {
        this.width = width;
        this.height = height;
        // Every slot starts null.
        this.cells = new Cell[this.width * this.height];
    }

    /**
     * Fills every slot with its own new unmarked Cell.
     */
    public CellGrid(int width, int height, boolean commonValue) {
        this(width, height);
        {
            for (int offset = 0; offset < this.cells.length; offset++) {
                this.cells[offset] = new Cell(Point2.EMPTY.copy());
            }
        }
    }

    /**
     * Each slot gets a separate Cell from Cell's copy constructor, so flags can differ per cell
     * while the position and transform objects stay shared with commonValue.
     */
    public CellGrid(int width, int height, Cell commonValue) {
        this(width, height);
        for (int offset = 0; offset < this.cells.length; offset++) {
            this.cells[offset] = new Cell(commonValue);
        }
    }

    /**
     * Copies each Cell, so the two grids share no Cell objects; other must have no null slots,
     * since the copy constructor reads the source cell's fields.
     */
    public CellGrid(CellGrid other) {
        this.width = other.width;
        this.height = other.height;
        this.cells = new Cell[this.width * this.height];
        for (int offset = 0; offset < this.cells.length; offset++) {
            this.cells[offset] = new Cell(other.cells[offset]);
        }
    }
}
