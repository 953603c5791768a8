package com.aspose.nodejs.barcode.internal.solver;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

/**
 * A straight piece of an outline, from its start point to its end point.
 */
public class Edge {
    /** The side of a directed line on which a point lies. */
    public enum DrawOptions {
        LEFT,
        RIGHT,
        ON_LINE
    }

    private final PointF start;
    private final PointF end;

    public Edge(PointF start, PointF end) {
        this.start = start;
        this.end = end;
    }

    public Edge(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public PointF getStart() {
        return start;
    }

    public PointF getEnd() {
        return end;
    }

    /** True when the point lies on this piece, within the given distance. */
    public boolean contains(PointF point, float tolerance) {
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0
                : ((point.getX() - start.getX()) * dx + (point.getY() - start.getY()) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        double nearestX = start.getX() + t * dx;
        double nearestY = start.getY() + t * dy;
        return GeometryUtils.distance((float) nearestX, (float) nearestY, point.getX(), point.getY()) <= tolerance;
    }

    /** The crossing of the lines through both edges, or null when they are parallel. */
    public PointF intersect(Edge other) {
        return new LineSegment(start, end).intersect(new LineSegment(other.start, other.end));
    }

    /** On which side of the directed line from a to b the point lies. */
    public static DrawOptions sideOf(PointF a, PointF b, PointF point) {
        double cross = (b.getX() - a.getX()) * (point.getY() - a.getY())
                - (b.getY() - a.getY()) * (point.getX() - a.getX());
        if (cross > 0) {
            return DrawOptions.LEFT;
        }
        return cross < 0 ? DrawOptions.RIGHT : DrawOptions.ON_LINE;
    }
}
