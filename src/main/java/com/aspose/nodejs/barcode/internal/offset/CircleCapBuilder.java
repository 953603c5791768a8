/*
 * Round bar-end cap. computeCircle places a circle of radius width centred on the end point. draw
 * emits that circle through the sink as four cubic quarter-arcs, and intersectCircle finds where
 * the buffered stroke first meets it. Subclasses must call computeCircle before draw or
 * intersectCircle, since both read startPoint or endPoint, which are null until then.
 * leftIntersect and rightIntersect hold the per-side scan results for subclasses.
 */
package com.aspose.nodejs.barcode.internal.offset;

import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.stroke.PathSink;
import com.aspose.nodejs.barcode.internal.stroke.StrokeItem;

import java.util.Iterator;

public abstract class CircleCapBuilder
        extends BaseOffsetBuilder {
    /**
     * startPoint is the top of the circle, one radius above endPoint, which is the centre.
     */
    protected PointF startPoint;
    protected PointF endPoint;
    protected IntersectResult leftIntersect;
    protected IntersectResult rightIntersect;

    protected CircleCapBuilder(float width, PathSink path, PointF pFirst, PointF pSecond, PointF pThird, PointF pFourth) {
        super(width, path, pFirst, pSecond, pThird, pFourth);
    }

    /**
     * Example: end (5,5) with width 2 gives endPoint (5,5) and startPoint (5,3).
     */
    protected void computeCircle(PointF start, PointF end) {
        float radius = this.width;
        float pX2 = end.getX();
        float pY2 = end.getY();
        float pX1 = pX2;
        float pY1 = pY2 - radius;
        this.endPoint = new PointF(pX2, pY2);
        this.startPoint = new PointF(pX1, pY1);
    }

    @Override
    public void draw() {
        // The circle is built from four cubic arcs; this factor places their control points.
        float delta = 0.5522848f;
        float radius = this.width;
        // With radius 10 the control handle is about 5.52, the factor taken from the comment
        // above.
        float handle = radius * delta;
        float cx = this.startPoint.getX();
        float cy = this.startPoint.getY();
        // The path starts at the top (cx,cy) and passes (cx+r,cy+r), (cx,cy+2r) and (cx−r,cy+r),
        // so the centre is (cx,cy+r), which is endPoint.
        this.path.moveToMirror(cx, cy);
        // The sink's cubicTo drops the first coordinate pair, which repeats the arc's start; the
        // remaining pairs are two control points and the arc's end.
        this.path.cubicTo(cx, cy, cx + handle, cy, cx + radius, cy + radius - handle, cx + radius, cy + radius);
        this.path.cubicTo(cx + radius, cy + radius, cx + radius, cy + radius + handle, cx + handle, cy + 2.0f * radius, cx, cy + 2.0f * radius);
        this.path.cubicTo(cx, cy + 2.0f * radius, cx - handle, cy + 2.0f * radius, cx - radius, cy + radius + handle, cx - radius, cy + radius);
        this.path.cubicTo(cx - radius, cy + radius, cx - radius, cy + radius - handle, cx - handle, cy, cx, cy);
    }

    /**
     * Same walk and count rule as findIntersection, but each chord is tested against the circle
     * around endPoint with radius width.
     */
    protected IntersectResult intersectCircle(Iterator<StrokeItem> iter) {
        int steps = 0;
        PointF intersect = null;
        PointF prev = null;
        while (intersect == null && iter.hasNext()) {
            ++steps;
            PointF cur = iter.next().getPoint();
            if (cur == null) {
                continue;
            }
            if (prev != null) {
                PointF[] hits = CircleCapBuilder.circleLineIntersections(prev, cur, this.endPoint, this.width);
                if (hits.length > 0) {
                    // The last hit is the one farther along the prev→cur direction, or the single
                    // tangent point.
                    intersect = hits[hits.length - 1];
                    // A hit with a NaN x is dropped, so the scan moves on to the next chord.
                    if (Float.isNaN(intersect.getX()) || Float.isNaN(intersect.getX())) {
                        intersect = null;
                    }
                }
            }
            prev = cur;
        }
        return new IntersectResult(intersect, intersect == null ? steps : steps - 1);
    }

    /**
     * Intersects the infinite line through the two points with the circle; the results are not
     * limited to the segment. Example: (−2,0)→(2,0), centre (0,0), r 1 gives a=16, b=8, c=3,
     * discriminant 0.0625, and hits (−1,0), then (1,0).
     */
    private static PointF[] circleLineIntersections(PointF sideStart, PointF sideEnd, PointF center, float radius) {
        float dx = sideEnd.getX() - sideStart.getX();
        float dy = sideEnd.getY() - sideStart.getY();
        float fx = center.getX() - sideStart.getX();
        float fy = center.getY() - sideStart.getY();
        float a = dx * dx + dy * dy;
        float b = fx * dx + fy * dy;
        float c = fx * fx + fy * fy - radius * radius;
        // The quadratic is divided through by a; a negative value means the line misses the
        // circle.
        float discriminant = b / a * (b / a) - c / a;
        if (discriminant < 0.0f) {
            return new PointF[0];
        }
        float discSqrt = (float) Math.sqrt(discriminant);
        float p1 = -b / a + discSqrt;
        float p2 = -b / a - discSqrt;
        PointF int1 = new PointF(sideStart.getX() - p1 * dx, sideStart.getY() - p1 * dy);
        // An exact zero means the line is tangent, so only one point is returned.
        if (discriminant == 0.0f) {
            return new PointF[]{int1};
        }
        PointF int2 = new PointF(sideStart.getX() - p2 * dx, sideStart.getY() - p2 * dy);
        return new PointF[]{int1, int2};
    }
}
