/*
 * Point-distance helpers and walkers that follow a connected run of same-coloured pixels in a
 * thresholded ByteBitmap. Colour comes from ThresholdPixelTest.isDarkPixel, and matchesAt adds a
 * bounds check so no walk leaves the bitmap. Each trace keeps the colour of its start point, moves
 * by step along one axis, and sidesteps one pixel to either side when the straight move is
 * blocked. It returns the last point reached.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class PointTracer {
    public static double distance(Point2 a, Point2 b) {
        int dx = b.getX() - a.getX();
        int dy = b.getY() - a.getY();
        // Both squares are summed in int before the root; for (0,0) to (3,4) that is 25, giving
        // 5.0.
        return MathHelper.sqrt(dy * dy + dx * dx);
    }

    public static int squaredDistance(Point2 a, Point2 b) {
        int dx = b.getX() - a.getX();
        int dy = b.getY() - a.getY();
        return dy * dy + dx * dx;
    }

    public static boolean matchesAt(Point2 point, boolean expected, ByteBitmap bitmap, int threshold) {
        int w = bitmap.width;
        int h = bitmap.height;
        int x = point.getX();
        int y = point.getY();
        // Points outside the bitmap never match, whatever expected is, so a walk always stops at
        // the edge.
        if ((x < 0) || (y < 0) || (x >= w) || (y >= h)) {
            return false;
        }
        return ThresholdPixelTest.isDarkPixel(point, bitmap, threshold) == expected;
    }

    // Follows pixels of the start point's colour along y, stepping sideways when the straight way is blocked.
    public static Point2 traceVertical(Point2 start, int step, ByteBitmap bitmap, int threshold) {
        // ret is a fresh copy, so the caller's start point is not moved.
        Point2 ret = new Point2(start.getX(), start.getY());
        // The start pixel's colour fixes what every later step must match.
        boolean dark = ThresholdPixelTest.isDarkPixel(ret, bitmap, threshold);
        // step must be non-zero: with 0 the straight check tests ret itself, which always matches,
        // and the loop never ends.
        Point2 nextPoint = new Point2(ret.getX(), ret.getY() + step);
        Point2 nextPoint2 = new Point2();
        while (true) {
            nextPoint.setX(ret.getX());
            nextPoint.setY(ret.getY() + step);
            nextPoint2.setX(ret.getX());
            nextPoint2.setY(ret.getY() + step);
            // The straight move is tried first; each accepted move changes y by step, so the walk
            // always ends.
            if (matchesAt(nextPoint, dark, bitmap, threshold)) {
                ret.setX(nextPoint.getX());
                ret.setY(nextPoint.getY());
                continue;
            }

            // Left sidestep: the diagonal (x-1, y+step) must match and so must the side pixel
            // (x-1, y), so the path never cuts a corner through the other colour. For example,
            // from dark (5,5) with (5,6) light, it goes to (4,6) only if (4,6) and (4,5) are both
            // dark.
            nextPoint2.setX(ret.getX() - 1);
            if (matchesAt(nextPoint2, dark, bitmap, threshold)) {
                nextPoint.setX(ret.getX() - 1);
                nextPoint.setY(ret.getY());
                if (matchesAt(nextPoint, dark, bitmap, threshold)) {
                    ret.setX(nextPoint2.getX());
                    ret.setY(nextPoint2.getY());
                    continue;
                }
            }

            // The right sidestep is tried only after the left one fails; if the right diagonal
            // fails too, the walk ends at ret.
            nextPoint2.setX(ret.getX() + 1);
            if (!matchesAt(nextPoint2, dark, bitmap, threshold)) {
                return ret;
            }
            nextPoint.setX(ret.getX() + 1);
            nextPoint.setY(ret.getY());
            // The right diagonal matched but the corner pixel (x+1, y) did not, so the walk also
            // ends here.
            if (!matchesAt(nextPoint, dark, bitmap, threshold)) {
                break;
            }
            ret.setX(nextPoint2.getX());
            ret.setY(nextPoint2.getY());
        }
        return ret;
    }

    // Shifts the given point along x in place, then traces vertically from it.
    public static Point2 moveAndTrace(Point2 start, int dx, int step, ByteBitmap bitmap, int threshold) {
        // Unlike the trace methods, this changes the caller's start point before tracing.
        start.setX(start.getX() + dx);
        return traceVertical(start, step, bitmap, threshold);
    }

    // Follows pixels of the start point's colour along x, stepping sideways when the straight way is blocked.
    public static Point2 traceHorizontal(Point2 start, int step, ByteBitmap bitmap, int threshold) {
        // ret is a copy, so start is left unchanged.
        Point2 ret = new Point2(start.getX(), start.getY());
        boolean dark = ThresholdPixelTest.isDarkPixel(ret, bitmap, threshold);
        Point2 nextPoint = new Point2(ret.getX() + step, ret.getY());
        Point2 nextPoint2 = new Point2();
        while (true) {
            nextPoint.setX(ret.getX() + step);
            nextPoint.setY(ret.getY());
            nextPoint2.setX(ret.getX() + step);
            nextPoint2.setY(ret.getY());
            // Straight moves along x come first; each accepted move changes x by step, which
            // bounds the loop. step must be non-zero.
            if (matchesAt(nextPoint, dark, bitmap, threshold)) {
                ret.setX(nextPoint.getX());
                ret.setY(nextPoint.getY());
                continue;
            }

            // The upward sidestep (x+step, y-1) needs the side pixel (x, y-1) to match too, which
            // avoids corner cutting.
            nextPoint2.setY(ret.getY() - 1);
            if (matchesAt(nextPoint2, dark, bitmap, threshold)) {
                nextPoint.setX(ret.getX());
                nextPoint.setY(ret.getY() - 1);
                if (matchesAt(nextPoint, dark, bitmap, threshold)) {
                    ret.setX(nextPoint2.getX());
                    ret.setY(nextPoint2.getY());
                    continue;
                }
            }

            // The downward sidestep is the last option; it ends the walk if the diagonal or the
            // corner pixel fails.
            nextPoint2.setY(ret.getY() + 1);
            if (!matchesAt(nextPoint2, dark, bitmap, threshold)) {
                return ret;
            }
            nextPoint.setX(ret.getX());
            nextPoint.setY(ret.getY() + 1);
            if (!matchesAt(nextPoint, dark, bitmap, threshold)) {
                break;
            }
            ret.setX(nextPoint2.getX());
            ret.setY(nextPoint2.getY());
        }
        return ret;
    }
}
