/*
 * Holds an immutable float coordinate pair, with converters that copy each element of an
 * integer-point or float-point array into one.
 */
package com.aspose.nodejs.barcode.internal.geom;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * A path point read from either integer or float points.
 */
public final class PathPoint {
    private final float x;
    private final float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The float is boxed on every call.
     */
    public Float getX() {
        return x;
    }

    public Float getY() {
        return y;
    }

    public boolean equalsPoint(PathPoint other) {
        // Uses float ==, so 0.0 equals -0.0 and a NaN coordinate never matches, not even itself.
        return other.x == x && other.y == y;
    }

    public static PathPoint[] of(Point2[] points) {
        // A null array gives null; a null element inside it throws NullPointerException.
        if (points == null)
            return null;
        PathPoint[] result = new PathPoint[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new PathPoint(points[i].getX(), points[i].getY());
        return result;
    }

    public static PathPoint[] of(PointF[] points) {
        if (points == null)
            return null;
        PathPoint[] result = new PathPoint[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = new PathPoint(points[i].getX(), points[i].getY());
        return result;
    }
}
