/*
 * Holds one detected cell as a position and a size, with equality and hashing based on x, y and
 * size. The public index field is filled only by the four-argument constructor and otherwise stays
 * 0.
 */
package com.aspose.nodejs.barcode.internal.celldetection;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.spatial.ItemProvider;
import com.aspose.nodejs.barcode.internal.math.IntFormatter;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class LocatedCell implements ItemProvider {
    private Point2 position = new Point2();
    private int size;
    public int index;

    public LocatedCell(int x, int y, int size) {
        int cellSize = size;
        this.setSize(cellSize);
        int cellX = x;
        int cellY = y;
        this.setPosition(new Point2(cellX, cellY));
    }

    public LocatedCell(int x, int y, int size, int index) {
        this(x, y, size);
        this.index = index;
    }

    /**
     * Returns the result of copy() on the stored point, not the stored point itself.
     */
    @Override
    public Point2 getPoint() {
        return this.position.copy();
    }

    public void setPosition(Point2 value) {
        this.position = value.copy();
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    /**
     * Two cells are equal only when x, y and size all match. index is ignored, so cells that
     * differ only in index compare equal.
     */
    @Override
    public boolean equals(Object value) {
        LocatedCell other = TypeUtil.tryCast(value, LocatedCell.class);
        return other != null ? this.getPoint().getX() == other.getPoint().getX() ? this.getPoint().getY() == other.getPoint().getY() ? this.getSize() == other.getSize() : false : false : false;
    }

    /**
     * Combines the same three fields that equals compares, so equal cells get equal hashes. The
     * int arithmetic wraps on overflow.
     */
    @Override
    public int hashCode() {
        LocatedCell cell = this;
        return ((-1107005441 * -1521134295 + cell.getPoint().getX()) * -1521134295 + cell.getPoint().getY()) * -1521134295 + IntFormatter.getHashCode(cell.getSize());
    }
}
