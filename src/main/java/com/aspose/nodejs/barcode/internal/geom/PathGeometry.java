package com.aspose.nodejs.barcode.internal.geom;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * Point arithmetic for warping paths onto a parallelogram given by three of its corners.
 */
public final class PathGeometry {
    private PathGeometry() {
    }

    /**
     * The corners of the parallelogram with top-left a, top-right b and bottom-left c, in the
     * order top-left, top-right, bottom-right, bottom-left.
     */
    public static PointF[] curveControlPoints(PointF a, PointF b, PointF c) {
        PointF d = new PointF(b.getX() + c.getX() - a.getX(), b.getY() + c.getY() - a.getY());
        return new PointF[] { a.copy(), b.copy(), d, c.copy() };
    }

    /**
     * The four corners as copies, in the given order.
     */
    public static PointF[] bezierSegments(PointF p0, PointF p1, PointF p2, PointF p3) {
        return new PointF[] { p0.copy(), p1.copy(), p2.copy(), p3.copy() };
    }

    public static double distance(PointF a, PointF b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The direction from a to b, in radians.
     */
    public static double angle(PointF a, PointF b) {
        return Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
    }

    /**
     * Whether b lies within tolerance of the line through a and c.
     */
    public static boolean isCollinear(PointF a, PointF b, PointF c, float tolerance) {
        double length = distance(a, c);
        double cross = (c.getX() - a.getX()) * (b.getY() - a.getY()) - (c.getY() - a.getY()) * (b.getX() - a.getX());
        if (length == 0)
            return distance(a, b) <= tolerance;
        return Math.abs(cross) / length <= tolerance;
    }
}
