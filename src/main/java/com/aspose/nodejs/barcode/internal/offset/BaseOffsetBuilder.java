/*
 * Shared state and geometry for bar-end caps. A builder snapshots the sink's first and last
 * buffered segments and four corner points, then walks those copies to find where a cap outline
 * crosses them. findIntersection scans the end points of consecutive items for a crossing with one
 * side of the cap and reports how many items come before it. skipForward and skipBackward can then
 * remove that many items from a list. segmentIntersection and scaleVector hold the plain vector
 * math, and swapPoints exchanges two points' coordinates in place.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;
import com.aspose.nodejs.barcode.internal.stroke.StrokeItem;
import com.aspose.nodejs.barcode.internal.stroke.StrokeList;
import com.aspose.nodejs.barcode.internal.stroke.StrokeSegment;

import java.util.Iterator;

public abstract class BaseOffsetBuilder
        implements BarShape {
    protected float width;
    protected PathSink path;
    protected StrokeSegment leftSegments;
    protected StrokeSegment rightSegments;
    protected PointF firstPoint;
    protected PointF secondPoint;
    protected PointF thirdPoint;
    protected PointF fourthPoint;

    protected BaseOffsetBuilder(float width, PathSink path, PointF pFirst, PointF pSecond, PointF pThird, PointF pFourth) {
        this.width = width;
        this.path = path;
        // StrokeSegment.copy deep-copies both lists, so trimming these while fitting a cap leaves
        // the sink's own buffered items untouched.
        this.leftSegments = path.firstSegment().copy();
        this.rightSegments = path.lastSegment().copy();
        this.firstPoint = pFirst.copy();
        this.secondPoint = pSecond.copy();
        this.thirdPoint = pThird.copy();
        this.fourthPoint = pFourth.copy();
    }

    /**
     * Pairs each item's end point with the previous one and tests that chord against the side from
     * sideStart to sideEnd. It stops at the first crossing, so the caller's iterator is left just
     * past the item that closed the crossing chord.
     */
    protected IntersectResult findIntersection(PointF sideStart, PointF sideEnd, Iterator<StrokeItem> iter) {
        int steps = 0;
        PointF intersect = null;
        PointF prev = null;
        while (intersect == null && iter.hasNext()) {
            ++steps;
            PointF cur = iter.next().getPoint();
            // Close items have no point; they still count as a step, but prev keeps the last real
            // point, so the chain of chords is not broken.
            if (cur == null) continue;
            if (prev != null) {
                intersect = BaseOffsetBuilder.segmentIntersection(sideStart, sideEnd, prev, cur);
            }
            prev = cur;
        }
        // Example: for items A, B, C crossing on chord B–C, steps is 3 and count is 2, the items
        // before C. With no crossing, count is every item consumed.
        return new IntersectResult(intersect, intersect == null ? steps : steps - 1);
    }

    protected void skipForward(StrokeList segment, int count) {
        this.skipItems(segment.iterator(), count);
    }

    protected void skipBackward(StrokeList segment, int count) {
        this.skipItems(segment.descendingIterator(), count);
    }

    /**
     * Removes up to count items from wherever the iterator starts. A shorter list is simply
     * emptied, and a count of zero or less removes nothing.
     */
    private void skipItems(Iterator<StrokeItem> iter, int count) {
        int removed = 0;
        while (iter.hasNext() && removed < count) {
            iter.next();
            iter.remove();
            ++removed;
        }
    }

    /**
     * Keeps the direction and sets the length to width; for example (3,4) with width 10 gives 10/5
     * = 2, so (6,8).
     */
    public static PointF scaleVector(PointF vector, float width) {
        float len = width / (float) Math.sqrt(vector.getX() * vector.getX() + vector.getY() * vector.getY());
        return new PointF(vector.getX() * len, vector.getY() * len);
    }

    /**
     * Solves both lines in parametric form. Example: p1 (0,0), p2 (2,2), p3 (0,2), p4 (2,0) gives
     * denom 8 and u = v = 4/8 = 0.5, so the point is (1,1).
     */
    public static PointF segmentIntersection(PointF p1, PointF p2, PointF p3, PointF p4) {
        float denom = (p1.getX() - p2.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p4.getX() - p3.getX());
        float u = (p1.getX() - p3.getX()) * (p4.getY() - p3.getY()) - (p1.getY() - p3.getY()) * (p4.getX() - p3.getX());
        float v = (p1.getX() - p2.getX()) * (p1.getY() - p3.getY()) - (p1.getY() - p2.getY()) * (p1.getX() - p3.getX());
        // Parallel or nearly parallel segments
        if (Math.abs(denom) < 0.0001) {
            return null;
        }
        u /= denom;
        v /= denom;
        // u runs along p1→p2 and v along p3→p4; both within [0,1], endpoints included, means the
        // crossing lies on both segments.
        if (0.0f <= u && u <= 1.0f && 0.0f <= v && v <= 1.0f) {
            return new PointF(p1.getX() + u * (p2.getX() - p1.getX()), p1.getY() + u * (p2.getY() - p1.getY()));
        }
        return null;
    }

    protected void swapPoints(PointF first, PointF second) {
        // The first point's values must be saved before they are overwritten, or both points would
        // end up with the second's coordinates.
        PointF saved = new PointF(first.getX(), first.getY());
        first.setX(second.getX());
        first.setY(second.getY());
        second.setX(saved.getX());
        second.setY(saved.getY());
    }

    /**
     * Result of a scan: point is null when nothing was crossed, and count is the number of items
     * to skip as computed in findIntersection.
     */
    protected static class IntersectResult {
        private PointF point;
        private int count;

        public IntersectResult(PointF point, int count) {
            this.point = point;
            this.count = count;
        }

        public PointF getPoint() {
            return this.point;
        }

        public int getCount() {
            return this.count;
        }
    }
}
