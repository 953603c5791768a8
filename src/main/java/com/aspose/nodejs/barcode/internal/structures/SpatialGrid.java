/*
 * Buckets LayoutState items into square cells of cellSize by their origin. The cells are stored
 * row-major at index y * columns + x in one list, which grows only as far as addItems needs; a
 * cell that never received an item stays null.
 */
package com.aspose.nodejs.barcode.internal.structures;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.points.LayoutState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpatialGrid {
    public List<List<LayoutState>> cells;
    public int columns;
    public int rows;
    private int cellSize;

    public SpatialGrid(int columns, int rows, int cellSize) {
        this.columns = columns;
        this.rows = rows;
        // This sets only the initial capacity. On a fresh grid the list is empty, so getCell
        // returns null and setCell throws until addItems has grown it.
        this.cells = new ArrayList<>(columns * rows);
        this.cellSize = cellSize;
    }

    public List<LayoutState> getCell(int x, int y) {
        return y * columns + x >= 0 && y * columns + x < cells.size() ? cells.get(y * columns + x) : null;
    }

    public void setCell(int x, int y, List<LayoutState> tItems) {
        cells.set(y * columns + x, tItems);
    }

    public List<LayoutState> getCellAt(Point2 coord) {
        return coord.getY() * columns + coord.getX() >= 0 && coord.getY() * columns + coord.getX() < cells.size()
                ? cells.get(coord.getY() * columns + coord.getX())
                : null;
    }

    public void setCellAt(Point2 coord, List<LayoutState> tItems) {
        cells.set(coord.getY() * columns + coord.getX(), tItems);
    }

    public void addItems(List<LayoutState> boundedItems) {
        for (int i = 0; i < boundedItems.size(); i++) {
            LayoutState currentItem = boundedItems.get(i);
            int x = currentItem.getOriginX() / cellSize;
            int y = currentItem.getOriginY() / cellSize;

            // Pads the list with nulls up to the needed index. For example, cellSize 10, columns 4
            // and origin (25, 37) give x 2, y 3 and index 14, so a list of size 5 gains 10 nulls.
            if (y * columns + x >= cells.size()) {
                ArrayList[] tmp = new ArrayList[y * columns + x - cells.size() + 1];
                cells.addAll(Arrays.<List<LayoutState>>asList(tmp));
            }

            if (getCell(x, y) == null) {
                setCell(x, y, new ArrayList<LayoutState>());
            }

            getCell(x, y).add(currentItem);
        }
    }
}
