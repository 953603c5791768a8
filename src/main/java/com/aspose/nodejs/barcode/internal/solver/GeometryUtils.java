package com.aspose.nodejs.barcode.internal.solver;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;

/**
 * Plane geometry for outlines and pen shapes: distances, angles, triangles, curve points and
 * line crossings.
 */
public class GeometryUtils {
    public static double distance(float x1, float y1, float x2, float y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distance(PointF first, PointF second) {
        return distance(first.getX(), first.getY(), second.getX(), second.getY());
    }

    public static PointF midpoint(PointF first, PointF second) {
        return new PointF((first.getX() + second.getX()) / 2.0f, (first.getY() + second.getY()) / 2.0f);
    }

    public static boolean nearlyEquals(PointF first, PointF second, float tolerance) {
        return Math.abs(first.getX() - second.getX()) <= tolerance && Math.abs(first.getY() - second.getY()) <= tolerance;
    }

    public static boolean isValid(PointF point) {
        return !Float.isNaN(point.getX()) && !Float.isNaN(point.getY())
                && !Float.isInfinite(point.getX()) && !Float.isInfinite(point.getY());
    }

    /** The signed angle, in radians, that turns the vector (x2, y2) onto the vector (x1, y1). */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        return (float) Math.atan2((double) x2 * y1 - (double) y2 * x1, (double) x1 * x2 + (double) y1 * y2);
    }

    /** The direction, in radians, of the vector from the first point to the second. */
    public static double angleBetween(PointF from, PointF to) {
        return Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
    }

    public static PointF transformPoint(PointF point, Matrix matrix) {
        PointF[] points = new PointF[] {new PointF(point.getX(), point.getY())};
        matrix.transformPoints(points);
        return points[0];
    }

    public static double triangleArea(PointF a, PointF b, PointF c) {
        return Math.abs(((double) b.getX() - a.getX()) * ((double) c.getY() - a.getY())
                - ((double) c.getX() - a.getX()) * ((double) b.getY() - a.getY())) / 2.0;
    }

    public static RectangleF boundingBox(PointF a, PointF b, PointF c) {
        float left = Math.min(a.getX(), Math.min(b.getX(), c.getX()));
        float top = Math.min(a.getY(), Math.min(b.getY(), c.getY()));
        float right = Math.max(a.getX(), Math.max(b.getX(), c.getX()));
        float bottom = Math.max(a.getY(), Math.max(b.getY(), c.getY()));
        return RectangleF.fromLTRB(left, top, right, bottom);
    }

    public static boolean isInsideTriangle(PointF a, PointF b, PointF c, double x, double y) {
        double d1 = (x - b.getX()) * (a.getY() - b.getY()) - (a.getX() - b.getX()) * (y - b.getY());
        double d2 = (x - c.getX()) * (b.getY() - c.getY()) - (b.getX() - c.getX()) * (y - c.getY());
        double d3 = (x - a.getX()) * (c.getY() - a.getY()) - (c.getX() - a.getX()) * (y - a.getY());
        boolean hasNegative = d1 < 0 || d2 < 0 || d3 < 0;
        boolean hasPositive = d1 > 0 || d2 > 0 || d3 > 0;
        return !(hasNegative && hasPositive);
    }

    /**
     * Barycentric test against a triangle whose terms were computed once: with the point taken
     * relative to vertex c, both weights and their sum must lie between minCross and maxCross.
     */
    public static boolean isInsidePrecomputedTriangle(double dy, double dx, double ex, double ey, double cross,
            double minCross, double maxCross, PointF c, double x, double y) {
        double px = x - c.getX();
        double py = y - c.getY();
        double s = dy * px + dx * py;
        double t = ex * px + ey * py;
        return s >= minCross && s <= maxCross && t >= minCross && t <= maxCross
                && s + t >= minCross && s + t <= maxCross;
    }

    /** The real roots of a*x^2 + b*x + c = 0, smallest first, or null when there are none. */
    public static double[] solveQuadratic(double a, double b, double c) {
        if (a == 0) {
            return b == 0 ? null : new double[] {-c / b};
        }
        double discriminant = b * b - 4 * a * c;
        if (discriminant < 0) {
            return null;
        }
        if (discriminant == 0) {
            return new double[] {-b / (2 * a)};
        }
        double root = Math.sqrt(discriminant);
        double first = (-b - root) / (2 * a);
        double second = (-b + root) / (2 * a);
        return first <= second ? new double[] {first, second} : new double[] {second, first};
    }

    /**
     * The points where the circle of the given radius around (centerX, centerY) crosses the line
     * through (x1, y1) and (x2, y2): one or two points, none when they do not meet.
     */
    public static PointF[] findIntersections(float radius, float centerX, float centerY, float x1, float y1, float x2, float y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double fx = x1 - centerX;
        double fy = y1 - centerY;
        double[] roots = solveQuadratic(dx * dx + dy * dy, 2 * (fx * dx + fy * dy), fx * fx + fy * fy - (double) radius * radius);
        if (roots == null) {
            return new PointF[0];
        }
        PointF[] points = new PointF[roots.length];
        for (int i = 0; i < roots.length; i++) {
            points[i] = new PointF(x1 + roots[i] * dx, y1 + roots[i] * dy);
        }
        return points;
    }

    /** The point of the quadratic Bezier curve at parameter t, from 0 to 1. */
    public static PointF quadraticPoint(float t, float x1, float y1, float x2, float y2, float x3, float y3) {
        float u = 1 - t;
        return new PointF(u * u * x1 + 2 * u * t * x2 + t * t * x3, u * u * y1 + 2 * u * t * y2 + t * t * y3);
    }

    /** The point of the cubic Bezier curve at parameter t, from 0 to 1. */
    public static PointF cubicPoint(float t, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        float u = 1 - t;
        float w1 = u * u * u;
        float w2 = 3 * u * u * t;
        float w3 = 3 * u * t * t;
        float w4 = t * t * t;
        return new PointF(w1 * x1 + w2 * x2 + w3 * x3 + w4 * x4, w1 * y1 + w2 * y2 + w3 * y3 + w4 * y4);
    }

    /**
     * The point at the given distance from start along the line toward end; a negative distance
     * goes the other way. A segment of zero length gives start.
     */
    public static PointF pointAtOffset(LineSegment segment, PointF start, PointF end, float offset) {
        double length = distance(start, end);
        if (length == 0) {
            return new PointF(start.getX(), start.getY());
        }
        double scale = offset / length;
        return new PointF(start.getX() + (end.getX() - start.getX()) * scale, start.getY() + (end.getY() - start.getY()) * scale);
    }
}
