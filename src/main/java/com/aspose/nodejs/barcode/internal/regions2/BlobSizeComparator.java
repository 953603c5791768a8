/*
 * Orders LayoutState objects by half of bounding-box width plus height, reading the fields as
 * computeBounds fills them: size and min hold the leftmost and rightmost points, max and offset
 * the top and bottom.
 */
package com.aspose.nodejs.barcode.internal.regions2;

import com.aspose.nodejs.barcode.internal.points.LayoutState;

import java.util.Comparator;

public class BlobSizeComparator implements Comparator {
    // Compares by half the sum of the bounding box width and height
    public int compareArea(LayoutState l1, LayoutState l2) {
        int sr1 = (l1.min.getX() - l1.size.getX() + (l1.offset.getY() - l1.max.getY())) / 2;
        int sr2 = (l2.min.getX() - l2.size.getX() + (l2.offset.getY() - l2.max.getY())) / 2;
        return sr1 - sr2;
    }

    @Override
    public int compare(Object x, Object y) {
        // Both arguments must be LayoutState, or the casts throw.
        return compareArea((LayoutState) x, (LayoutState) y);
    }
}
