package com.aspose.nodejs.barcode.internal.spatial;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

import java.util.List;

/**
 * Finds the items whose point lies within a distance of a point.
 */
public interface NeighborQuery<T> {
    List<T> findWithin(Point2 center, double radius);

    List<T> findWithin(T item, double radius);
}
