/*
 * Keeps an AWT Path2D.Float as its geometry, alongside a set of subpath-end markers and a recorded
 * start index. It answers every Shape query by delegating to that path. Point indices used by
 * markers and by transformRange come from walking the path with pointsOf, so they match the
 * point-counting rule described below. closeAllFigures and transformRange rebuild the path segment
 * by segment through append, and clear resets all three pieces of state together.
 */
package com.aspose.nodejs.barcode.internal.geom;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;

/**
 * The path inside a drawing GraphicsPath: the segments, the fill mode and the indices of the
 * points that end a marked subpath. Points are counted as GDI+ counts them: one for a move or
 * line, two for a quadratic and three for a cubic segment; closing adds none.
 */
public class GraphicsPath implements Shape {
    /**
     * Replaced outright by closeAllFigures and transformRange, so no reference to it should be
     * held outside this object.
     */
    private Path2D.Float path;
    /**
     * Point indices as counted by getPointCount; they are not shifted when the path is edited or
     * transformed.
     */
    private HashSet<Integer> markers = new HashSet<Integer>();
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int startIndex;

    public GraphicsPath() {
        path = new Path2D.Float();
    }

    public GraphicsPath(Shape shape) {
        path = new Path2D.Float(shape);
    }

    public GraphicsPath(GraphicsPath source) {
        path = new Path2D.Float(source.path);
        // The copy gets its own path and marker set, so changes to one instance never show in the
        // other.
        markers = new HashSet<Integer>(source.markers);
        startIndex = source.startIndex;
    }

    /**
     * The winding rule for a fill mode: 1 (winding) fills non-zero, anything else even-odd.
     */
    public static int fromWindingRule(int fillMode) {
        return fillMode == 1 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    public int getFillMode() {
        // Returns a Path2D winding constant, so compare it with WIND_EVEN_ODD or WIND_NON_ZERO,
        // not with the fill mode given to fromWindingRule.
        return path.getWindingRule();
    }

    public void setFillMode(int windingRule) {
        path.setWindingRule(windingRule);
    }

    public Object deepClone() {
        return new GraphicsPath(this);
    }

    public void moveTo(double x, double y) {
        path.moveTo(x, y);
    }

    public void lineTo(double x, double y) {
        path.lineTo(x, y);
    }

    public void quadTo(double x1, double y1, double x2, double y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public void cubicTo(double x1, double y1, double x2, double y2, double x3, double y3) {
        path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    public void closePath() {
        path.closePath();
    }

    /**
     * Closes every figure that is still open.
     */
    public void closeAllFigures() {
        Path2D.Float result = new Path2D.Float(path.getWindingRule());
        float[] c = new float[6];
        boolean open = false;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            // A move that starts a new figure while the previous one is still open gets a close
            // first.
            if (type == PathIterator.SEG_MOVETO && open)
                result.closePath();
            append(result, type, c);
            // A close leaves the figure closed; any other segment, including a bare move, counts
            // as open.
            open = type != PathIterator.SEG_CLOSE;
        }
        // The last figure is closed here because no later move will close it.
        if (open)
            result.closePath();
        path = result;
    }

    /**
     * Appends shape; with connect, its first move becomes a line from the current point.
     */
    public void appendShape(Shape shape, boolean connect) {
        // appendShape, appendPath and addPath all do the same thing.
        path.append(shape, connect);
    }

    public void appendPath(Shape shape, boolean connect) {
        path.append(shape, connect);
    }

    public void addPath(Shape shape, boolean connect) {
        path.append(shape, connect);
    }

    public void appendPathIterator(PathIterator iterator, boolean connect) {
        path.append(iterator, connect);
    }

    public PointF getCurrentPoint() {
        Point2D p = path.getCurrentPoint();
        // Null when the path has no segments yet.
        return p == null ? null : new PointF((float) p.getX(), (float) p.getY());
    }

    public void clear() {
        // Markers and the start index are reset along with the path, so old indices never point
        // into a new path; reset, clearPath, clearFigures and clearPoints all come here.
        path.reset();
        markers.clear();
        startIndex = 0;
    }

    public void reset() {
        clear();
    }

    public void clearPath() {
        clear();
    }

    public void clearFigures() {
        clear();
    }

    public void clearPoints() {
        clear();
    }

    /**
     * The path is walked on every call, so the cost grows with its length.
     */
    public int getPointCount() {
        int count = 0;
        float[] c = new float[6];
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
            count += pointsOf(it.currentSegment(c));
        return count;
    }

    public int getCount() {
        return getPointCount();
    }

    public int getCoordinateCount() {
        // Two coordinates per point; this is the unit that transformRange's start and count use.
        return getPointCount() * 2;
    }

    /**
     * Counts close segments too, so a closed triangle has five segments but four points.
     */
    public int getSegmentCount() {
        int count = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next())
            count++;
        return count;
    }

    public boolean hasPoints() {
        return getPointCount() > 0;
    }

    public boolean isEmpty() {
        return !hasPoints();
    }

    /**
     * Marks the last point as the end of a subpath.
     */
    public void markSubpathEnd() {
        // With an empty path nothing is marked; otherwise the index is one less than the current
        // point count, e.g. 4 after a move and three lines.
        int count = getPointCount();
        if (count > 0)
            markers.add(count - 1);
    }

    public HashSet<Integer> getPathMarkers() {
        // A copy, so callers cannot change the markers.
        return new HashSet<Integer>(markers);
    }

    /**
     * Records the index of the first point of the figures added next.
     */
    public void setStartIndex(int index) {
        startIndex = index;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void transform(AffineTransform transform) {
        path.transform(transform);
    }

    /**
     * Transforms only the coordinates from coordStart (counting x and y separately) on, for
     * coordCount coordinates.
     */
    public void transformRange(AffineTransform transform, int coordStart, int coordCount) {
        Path2D.Float result = new Path2D.Float(path.getWindingRule());
        float[] c = new float[6];
        int coord = 0;
        for (PathIterator it = path.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            int n = pointsOf(type);
            // coord advances by two per point, and a point is transformed when its x coordinate
            // index falls in range. coordStart 2 and coordCount 4 move points 1 and 2 only.
            for (int i = 0; i < n; i++, coord += 2) {
                if (coord >= coordStart && coord < coordStart + coordCount)
                    transform.transform(c, 2 * i, c, 2 * i, 1);
            }
            append(result, type, c);
        }
        path = result;
    }

    public Shape toShape() {
        // A separate copy, so later edits to this path do not reach the returned shape.
        return new Path2D.Float(path);
    }

    private static int pointsOf(int segmentType) {
        switch (segmentType) {
            case PathIterator.SEG_QUADTO:
                return 2;
            case PathIterator.SEG_CUBICTO:
                return 3;
            case PathIterator.SEG_CLOSE:
                return 0;
            default:
                // Moves and lines each count one point.
                return 1;
        }
    }

    private static void append(Path2D.Float target, int type, float[] c) {
        switch (type) {
            case PathIterator.SEG_MOVETO:
                target.moveTo(c[0], c[1]);
                break;
            case PathIterator.SEG_LINETO:
                target.lineTo(c[0], c[1]);
                break;
            case PathIterator.SEG_QUADTO:
                target.quadTo(c[0], c[1], c[2], c[3]);
                break;
            case PathIterator.SEG_CUBICTO:
                target.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                break;
            default:
                // Only SEG_CLOSE reaches this case from a path iterator.
                target.closePath();
                break;
        }
    }

    @Override
    public Rectangle getBounds() {
        // These Shape methods answer from the current path under its winding rule.
        return path.getBounds();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return path.getBounds2D();
    }

    @Override
    public boolean contains(double x, double y) {
        return path.contains(x, y);
    }

    @Override
    public boolean contains(Point2D p) {
        return path.contains(p);
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return path.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return path.intersects(r);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return path.contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return path.contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return path.getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return path.getPathIterator(at, flatness);
    }
}
