package com.aspose.nodejs.barcode.internal.spatial;

import com.aspose.nodejs.barcode.internal.drawing2.Rect;

/**
 * An item that a SpatialIndex finds by its bounding rectangle.
 */
public interface Bounded {
    Rect getBounds();
}
