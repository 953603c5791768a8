package com.aspose.nodejs.barcode.internal.gy;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Small geometry helpers for brush and path code.
 */
public final class GeometryHelper {
    /**
     * Values closer to zero than this count as zero: the sine or cosine of a right angle is not
     * exactly 0 in floating point.
     */
    private static final double EPSILON = 1e-10;

    private GeometryHelper() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    /**
     * Transforms the points in place.
     */
    public static void transformPoints(AffineTransform transform, Point2D[] points) {
        transform.transform(points, 0, points, 0, points.length);
    }
}
