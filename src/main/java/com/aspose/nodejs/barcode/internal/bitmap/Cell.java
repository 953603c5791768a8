/*
 * Grid cell with a position, a transformed point and three flags, plus a copy constructor that
 * copies flags and shares the point objects.
 */
package com.aspose.nodejs.barcode.internal.bitmap;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

public class Cell {
    public Cell(Point2 position, boolean marked) {
        this.position = position;
        this.marked = marked;
    }

    public Cell(Point2 position) {
        this(position, false);
    }

    /**
     * Flags are copied by value, but position and transform are shared references, so both cells
     * see any change made to those objects.
     */
    public Cell(Cell other) {
        this.position = other.position;
        this.transform = other.transform;
        this.marked = other.marked;
        this.visited = other.visited;
        this.blocked = other.blocked;
    }

    public Point2 position = Point2.EMPTY;
    public PointF transform = PointF.EMPTY.copy();
    public boolean marked = false;
    public boolean visited = false;
    public boolean blocked = false;

}
