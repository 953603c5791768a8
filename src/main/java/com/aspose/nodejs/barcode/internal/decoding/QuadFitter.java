/*
 * Fits a quadrilateral around a barcode's scanned points. locateQuad draws two perpendicular lines
 * through the points' centroid, oriented at the mean of the geometry's two angles. findEdgeLine
 * finds, on each side of each line, a hull chord with no hull vertex clearly beyond it, and the
 * four chords are intersected into a quad that validateQuad accepts only inside the bitmap and
 * with area at least 200. findEdgeLine can remove points from the ScanContext and rebuild its
 * hull. refineCorner moves a corner along a direction derived from its two edges, which expandQuad
 * and adjustOutline use to grow outlines.
 */
package com.aspose.nodejs.barcode.internal.decoding;

import com.aspose.nodejs.barcode.internal.cancellation.StopCheck;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.ConvexPolygon;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.imaging.IntQuad;
import com.aspose.nodejs.barcode.internal.imaging.Line;
import com.aspose.nodejs.barcode.internal.points.LayoutState;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.sampling2.SampleUtils;

import java.util.ArrayList;
import java.util.List;

class QuadFitter {
    /**
     * StopCheck is polled once before fitting; the result is null when the edge lines don't form a
     * quad or validation fails.
     */
    public static IntQuad locateQuad(ByteBitmap bitmap,
                                     ScanContext context,
                                     ModuleGeometry bestGeometry,
                                     StopCheck stopCheck) {
        Point2 center = GeometryUtils.centroid(context.getPoints()).getIntPoint();
        double angle = (bestGeometry.minAngle + bestGeometry.maxAngle) / 2;

        stopCheck.check(true);

        IntQuad quad;

        quad = quadFromAngle(bitmap, context, center, angle);

        return quad;
    }

    public static IntQuad expandQuad(IntQuad quad, double shiftDistance) {
        return expandQuadOutward(quad, shiftDistance, false);
    }

    /**
     * Each corner uses the opposite corner as reference and its two adjacent corners as neighbors;
     * all four read the original quad, so call order doesn't matter.
     */
    public static IntQuad expandQuadOutward(IntQuad quad, double shiftDistance, boolean outward) {
        IntQuad result = new IntQuad();
        result.topLeft = refineCorner(quad.topLeft, quad.bottomRight, quad.topRight, quad.bottomLeft, shiftDistance, outward);
        result.topRight = refineCorner(quad.topRight, quad.bottomLeft, quad.bottomRight, quad.topLeft, shiftDistance, outward);
        result.bottomRight = refineCorner(quad.bottomRight, quad.topLeft, quad.topRight, quad.bottomLeft, shiftDistance, outward);
        result.bottomLeft = refineCorner(quad.bottomLeft, quad.topRight, quad.bottomRight, quad.topLeft, shiftDistance, outward);
        return result;
    }

    /**
     * Each vertex moves by 0.75 · lambda, referenced to the hull centroid, with lambda the mean
     * module size over 1.41. Example: sizes 10 and 12 give lambda ≈ 7.80 and a move of ≈ 5.85.
     * Neighbors come from the unmodified vertex list.
     */
    private static ConvexPolygon adjustOutline(ConvexPolygon hull, ModuleGeometry geometry) {
        Point2 center = GeometryUtils.centroid(hull.getHull()).getIntPoint();
        List<Point2> vertices = hull.getHull();
        List<Point2> adjusted = new ArrayList<>(vertices);

        for (int i = 0; i < vertices.size(); i++) {
            int prev = i == 0 ? vertices.size() - 1 : i - 1;
            int next = (i + 1) % vertices.size();

            Point2 prevPoint = vertices.get(prev);
            Point2 nextPoint = vertices.get(next);

            double lambda = ((geometry.sizeAtMinAngle + geometry.sizeAtMaxAngle) / 2) / 1.41;

            adjusted.set(i, offsetCorner(vertices.get(i), center, prevPoint, nextPoint, lambda));
        }

        return new ConvexPolygon(adjusted);
    }

    /**
     * Rejects a quad with any corner outside the bitmap or with area below 200; a 14 × 14 square
     * (196) fails.
     */
    private static IntQuad validateQuad(ByteBitmap bitmap, IntQuad targetQuad) {
        if (targetQuad == null) {
            return null;
        }
        if (SampleUtils.isInside(bitmap, targetQuad.topLeft) &&
                SampleUtils.isInside(bitmap, targetQuad.topRight) &&
                SampleUtils.isInside(bitmap, targetQuad.bottomRight) &&
                SampleUtils.isInside(bitmap, targetQuad.bottomLeft)) {


            var area = GeometryUtils.quadArea(targetQuad);
            if (area < 200) {
                return null;
            }

        } else {
            return null;
        }
        return targetQuad;
    }

    private static Point2 offsetCorner(Point2 corner, Point2 c, Point2 neighbor1, Point2 neighbor2, double offset) {
        return refineCorner(corner, c, neighbor1, neighbor2, offset, false);
    }

    /**
     * A point at offset 10 is derived on each edge line, and the direction from their midpoint to
     * the corner sets the move. If that midpoint is within 1e-3 of the corner, the edge toward
     * neighbor1 gives the direction instead. The corner then moves 0.75 · offset along it, with c
     * and outward passed to nearestOffsetPoint.
     */
    private static Point2 refineCorner(Point2 corner, Point2 c, Point2 neighbor1, Point2 neighbor2, double offset, boolean outward) {
        Line l1 = new Line(corner, neighbor1);
        var p1 = GeometryUtils.nearestOffsetPoint(l1, 10d, Point2.toPointF(corner), Point2.toPointF(neighbor1), true);

        Line l2 = new Line(corner, neighbor2);
        var p2 = GeometryUtils.nearestOffsetPoint(l2, 10d, Point2.toPointF(corner), Point2.toPointF(neighbor2), true);


        var referencePoint = GeometryUtils.midpoint(p2, p1);

        double angle;
        if (GeometryUtils.floatDistance(referencePoint, Point2.toPointF(corner)) < 1e-3) {
            Line p = new Line(corner,
                    neighbor1);

            angle = GeometryUtils.lineThroughPoint(p.getAngle(), corner).getAngle();
        } else {
            Line l = new Line(referencePoint,
                    Point2.toPointF(corner));
            angle = l.getAngle();
        }

        var newCorner = GeometryUtils.nearestOffsetPoint(angle,
                offset * 0.75,
                Point2.toPointF(corner),
                Point2.toPointF(c),
                outward);

        return GeometryUtils.toPoint2(newCorner);
    }

    /**
     * Lines are passed alternating between the two perpendicular families, so adjacent sides are
     * perpendicular.
     */
    private static IntQuad quadFromAngle(ByteBitmap bitmap, ScanContext context, Point2 center, double angle) {
        Line l1 = GeometryUtils.lineThroughPointSafe(angle, center);
        Line l2 = GeometryUtils.lineThroughPointSafe(angle + Math.PI / 2, center);

        Line l3 = findEdgeLine(context, l1, context.getModuleSize(), true);
        Line l4 = findEdgeLine(context, l1, context.getModuleSize(), false);
        Line l5 = findEdgeLine(context, l2, context.getModuleSize(), true);
        Line l6 = findEdgeLine(context, l2, context.getModuleSize(), false);

        IntQuad quad = GeometryUtils.quadFromLines(l3, l5, l4, l6);
        if (quad == null) {
            return null;
        }

        return validateQuad(bitmap, quad);
    }

    /**
     * Makes up to four attempts. Each takes the hull vertex farthest on the requested side, then
     * keeps the farthest hull vertex whose chord to it is within 9 degrees of line and passes
     * isEdgeClear. If none qualify, a scan point near that vertex is removed and the hull rebuilt
     * before retrying; returns null after four failures.
     */
    private static Line findEdgeLine(ScanContext scanContext, Line line, double moduleSize, boolean sign) {
        Line result = null;
        int k = 4;
        while (result == null && k > 0) {
            Point2 p1 = findExtremeSidePoint(scanContext.getMatrix().getHull(), line, sign);
            double len = 0;
            int id = -1;

            for (int i = 0; i < scanContext.getMatrix().getHull().size(); i++) {
                // 9 degrees
                if ((GeometryUtils.angleBetween(new Line(p1, scanContext.getMatrix().getHull().get(i)), line) > 0.15707963267948966)) {
                    continue;
                }

                if (isEdgeClear(scanContext.getMatrix(), p1.copy(), scanContext.getMatrix().getHull().get(i).copy(), moduleSize)) {
                    double l = GeometryUtils.distance(p1, scanContext.getMatrix().getHull().get(i));
                    if (l > len) {
                        len = l;
                        id = i;
                    }
                }
            }

            if (id != -1) {
                result = new Line(p1.copy(), scanContext.getMatrix().getHull().get(id).copy());
            } else {
                removeNearestPoint(scanContext, p1.copy());
            }

            --k;
        }
        return result;
    }

    /**
     * Removes the first point in list order within half a module, not necessarily the nearest, and
     * rebuilds the hull even if nothing was removed.
     */
    private static void removeNearestPoint(ScanContext scanContext, Point2 p) {
        for (int i = 0; i < scanContext.getPoints().size(); i++) {
            double d = GeometryUtils.distance(scanContext.getPoints().get(i), p);
            if (d < scanContext.getModuleSize() * 0.5) {
                scanContext.getPoints().removeAt(i);
                break;
            }
        }
        scanContext.setMatrix(new ConvexPolygon(scanContext.getPoints()));
    }

    /**
     * Ignores hull vertices within a quarter module of the chord; false once vertices lie on both
     * sides. Example: moduleSize 8 gives a 2-unit tolerance, so +1.5 and -3 still pass.
     */
    private static boolean isEdgeClear(ConvexPolygon convexPolygon, Point2 p1, Point2 p2, double moduleSize) {
        Line l = new Line(p1, p2);

        List<Double> distances = GeometryUtils.projectOntoLine(convexPolygon.getHull(), l);

        int positiveCount = 0;
        int negativeCount = 0;
        for (int i = 0; i < distances.size(); i++) {
            if (MathHelper.abs(distances.get(i)) < moduleSize / 4) {
                continue;
            }
            if (distances.get(i) > 0) {
                ++positiveCount;
            }
            if (distances.get(i) < 0) {
                ++negativeCount;
            }
            if (negativeCount != 0 && positiveCount != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * The first and last line of each traced list become the four sides, alternating between the
     * lists.
     */
    private static IntQuad fitQuadWithLines(ByteBitmap bitmap, ModuleGeometry g, double traceDepth, ConvexPolygon outline, List<LayoutState> layout, StopCheck stopCheck) {
        var pair = ContourTracer.traceBoundaries(bitmap, g, traceDepth, adjustOutline(outline, g), stopCheck);

        if (pair == null) {
            return null;
        }
        Line l1 = (Line) ((List) pair.first).get(0);
        Line l2 = (Line) ((List) pair.second).get(0);

        Line l3 = (Line) ((List) pair.first).get(((List) pair.first).size() - 1);
        Line l4 = (Line) ((List) pair.second).get(((List) pair.second).size() - 1);
        var quad = GeometryUtils.quadFromLines(l1, l2, l3, l4);
        return validateQuad(bitmap, quad);
    }

    /**
     * For lines through c at each angle plus pi/4, the farthest points on both sides fix two
     * parallel sides, bounding all points in those directions.
     */
    public static IntQuad buildQuad(List<Point2> points, ModuleGeometry g, Point2 c) {
        Line l1 = GeometryUtils.lineThroughPointSafe(g.minAngle + Math.PI / 4, c);
        Line l2 = GeometryUtils.lineThroughPointSafe(g.maxAngle + Math.PI / 4, c);

        Point2 p1 = findExtremeSidePoint(points, l1, true);
        Point2 p2 = findExtremeSidePoint(points, l1, false);

        Point2 p3 = findExtremeSidePoint(points, l2, true);
        Point2 p4 = findExtremeSidePoint(points, l2, false);

        Line l3 = GeometryUtils.lineThroughPointSafe(l1.getAngle(), p1);
        Line l4 = GeometryUtils.lineThroughPointSafe(l1.getAngle(), p2);

        Line l5 = GeometryUtils.lineThroughPointSafe(l2.getAngle(), p3);

        return GeometryUtils.quadFromLines(l3, GeometryUtils.lineThroughPointSafe(l2.getAngle(), p4), l4, l5);
    }

    /**
     * A point exactly on the line never beats the starting distance 0, and strict > keeps the
     * first of equally far points. Returns a copy, or (-1, -1) when no point lies strictly on that
     * side.
     */
    private static Point2 findExtremeSidePoint(List<Point2> points, Line line, boolean sign) {
        double distance = 0;
        int id = -1;

        for (int i = 0; i < points.size(); i++) {
            double d = GeometryUtils.signedDistanceToLine(points.get(i),
                    line);

            if (d < 0 && sign) {
                continue;
            }
            if (d > 0 && !sign) {
                continue;
            }

            d = MathHelper.abs(d);
            if (d > distance) {
                distance = d;
                id = i;
            }
        }

        return id == -1 ? new Point2(-1, -1) : points.get(id).copy();
    }
}
