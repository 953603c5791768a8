/*
 * Describes one preset entry from the coefficient table: index is matched against the allowed
 * window sizes, height selects the direction slot (0 to 3), width is passed to TileScan as the
 * neighbour depth, and points is the path graph handed to the shortest-path solver.
 */
package com.aspose.nodejs.barcode.internal.regions;

import com.aspose.nodejs.barcode.internal.pathsolver.PathGraph;

public class Region
{
    private int index;
    private int width;
    private int height;
    private com.aspose.nodejs.barcode.internal.pathsolver.PathGraph points;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public com.aspose.nodejs.barcode.internal.pathsolver.PathGraph getPoints() {
        return points;
    }

    public void setPoints(com.aspose.nodejs.barcode.internal.pathsolver.PathGraph points) {
        this.points = points;
    }

    /**
     * No validation is done; the values are stored exactly as given.
     */
    public Region(int index, int width, int height, PathGraph points)
    {
        this.index = index;
        this.width = width;
        this.height = height;
        this.points = points;
    }
}
