package com.aspose.nodejs.barcode.internal.collections;

import java.util.ArrayList;
import java.util.Comparator;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;

/**
 * An ordered list of points.
 */
public class PointCollection extends ArrayList<Point2> {

    private static final long serialVersionUID = 1L;

    public Point2 getPoint(int index) {
        return get(index);
    }

    /**
     * A new list holding copies of the points.
     */
    public PointCollection copy() {
        PointCollection result = new PointCollection();
        for (Point2 p : this) {
            result.add(p.copy());
        }
        return result;
    }

    /**
     * Sorts the points by x, then by y.
     */
    public void sortPoints() {
        sort(new Comparator<Point2>() {
            @Override
            public int compare(Point2 a, Point2 b) {
                int c = Double.compare(a.getX(), b.getX());
                return c != 0 ? c : Double.compare(a.getY(), b.getY());
            }
        });
    }
}
