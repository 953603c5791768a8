package com.aspose.nodejs.barcode.internal.detection2;

import com.aspose.nodejs.barcode.internal.fonts4.IntList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * Grid for sparse rows and columns
 */
public class ListPointGrid implements PointGrid
{
    /**
     * Both lists must be assigned before any method is called; the counts are their sizes.
     */
    public IntList rows;
    public IntList columns;

    /**
     * {@inheritDoc}
     */
    @Override
    public int getColumnCount()
    {
        return columns.getCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getRowCount()
    {
        return rows.getCount();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Point2 getPoint(int row, int col)
    {
        // The column entry becomes the first Point2 argument (X) and the row entry the second (Y).
        return new Point2((Integer) columns.get(col), (Integer) rows.get(row));
    }
}
