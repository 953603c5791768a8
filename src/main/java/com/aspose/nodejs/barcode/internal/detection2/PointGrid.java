/*
 * Read-only view of points addressed by row and column. ListPointGrid builds each point from
 * separate column and row coordinate lists.
 */
package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

public interface PointGrid
{
    /**
     * Column count
     */
    int getColumnCount();

    /**
     * Row count
     */
    int getRowCount();

    /**
     * Get point
     */
    Point2 getPoint(int row, int col);
}
