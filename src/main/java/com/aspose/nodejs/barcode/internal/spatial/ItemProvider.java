package com.aspose.nodejs.barcode.internal.spatial;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * An item that a SpatialIndex finds by its point.
 */
public interface ItemProvider {
    Point2 getPoint();
}
