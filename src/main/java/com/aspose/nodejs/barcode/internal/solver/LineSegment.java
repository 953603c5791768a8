package com.aspose.nodejs.barcode.internal.solver;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * The line through two points, as a*x + b*y + c = 0.
 */
public class LineSegment {
    public final double a;
    public final double b;
    public final double c;

    public LineSegment(PointF first, PointF second) {
        a = first.getY() - second.getY();
        b = second.getX() - first.getX();
        c = (double) first.getX() * second.getY() - (double) second.getX() * first.getY();
    }

    public boolean isVertical() {
        return b == 0;
    }

    public boolean isParallel(LineSegment other) {
        return a * other.b - other.a * b == 0;
    }

    public float yAt(float x) {
        return (float) (-(a * x + c) / b);
    }

    /** The crossing point of both lines, or null when they are parallel. */
    public PointF intersect(LineSegment other) {
        double det = a * other.b - other.a * b;
        if (det == 0) {
            return null;
        }
        return new PointF((b * other.c - other.b * c) / det, (other.a * c - a * other.c) / det);
    }
}
