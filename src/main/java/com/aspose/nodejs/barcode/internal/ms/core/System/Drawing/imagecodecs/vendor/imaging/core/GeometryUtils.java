package com.aspose.nodejs.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

/**
 * Internal class. Contains set of utility geometric functions helping with
 * intermediate mathematics.
 */
public class GeometryUtils {

    /**
     * @param size value to pad to the next multiple of four
     * @return aligned value
     */
    public static long padToWordBoundary(long size) {
        // Pad all rows to 4 byte boundary
        long padding = 4 - TypeUtil.castToLong(TypeUtil.castToLong(size, 10) % 4, 10);
        // Rounds up to the next multiple of 4. For example, 10 gets padding 2 and becomes 12. For
        // 12 the padding is 4, so the value is left unchanged.
        long tmp = size;
        if ((TypeUtil.castToLong(Long.valueOf(padding), 10) != 4)) {
            tmp = TypeUtil.castToLong(TypeUtil.castToLong(tmp, 10) + TypeUtil.castToLong(padding, 10), 10);
        }
        return tmp;
    }

    /**
     * Calculate Euclidean distance between A and B dots
     *
     * @param a first point on 2D plane
     * @param b second point on the plane
     */
    public static double distance(PointF a, PointF b) {
        // Uses plain Euclidean distance, so the result is never negative and is 0 for identical
        // points.
        return MathHelper.sqrt(MathHelper.pow(a.getX() - b.getX(), 2.0) + MathHelper.pow(a.getY() - b.getY(), 2.0));
    }

    /**
     * Transforms an angle measured in degrees to an angle measured in radians.
     */
    public static double toRadians(double angle) {
        return (Math.PI / 180) * angle;
    }

    /**
     * Transforms an angle measured in radians to an angle measured in degrees
     */
    public static double toDegrees(double angle) {
        return (180 / Math.PI) * angle;
    }

    /**
     * Returns fitting rectangle around two points
     */
    public static FloatRectangle pointBounds(PointF first, PointF second) {
        return FloatRectangle.fromLtrb(MathHelper.min(first.getX(), second.getX()),
                MathHelper.min(first.getY(), second.getY()),
                MathHelper.max(first.getX(), second.getX()),
                MathHelper.max(first.getY(), second.getY()));
    }

    /**
     * Returns fitting rectangle around two points
     */
    public static ImageCodec intBounds(IntPoint first, IntPoint second) {
        return ImageCodec.fromCorners(MathHelper.min(first.getX(), second.getX()),
                MathHelper.min(first.getY(), second.getY()),
                MathHelper.max(first.getX(), second.getX()),
                MathHelper.max(first.getY(), second.getY()));
    }

    /**
     * Integer division truncates toward zero, so (1 + 2) / 2 gives 1 and (-3) / 2 gives -1.
     */
    public static IntPoint midpoint(IntPoint from, IntPoint to) {
        return new IntPoint((from.getX() + to.getX()) / 2, (from.getY() + to.getY()) / 2);
    }

    public static PointF midpointF(PointF from, PointF to) {
        return new PointF((from.getX() + to.getX()) / 2, (from.getY() + to.getY()) / 2);
    }

    public static IntPoint centerOfIntRect(ImageCodec rectangle) {
        return new IntPoint((rectangle.getX() + rectangle.getRight()) / 2, (rectangle.getY() + rectangle.getBottom()) / 2);
    }

    public static PointF centerOfRect(FloatRectangle rectangle) {
        return new PointF((rectangle.getX() + rectangle.getRight()) / 2, (rectangle.getY() + rectangle.getBottom()) / 2);
    }

    /**
     * Calculates the Cartesian center of mass.
     *
     * @param points coordinates whose arithmetic mean is to be the Cartesian center of mass.
     * @return The point center of mass
     */
    public static PointF centroid(PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        // An empty array yields PointF.getEmpty() instead of dividing by zero. The sums are kept
        // in float, so very large inputs lose precision.
        if (points.length > 0) {
            float averageX = 0;
            float averageY = 0;
            for (PointF point : points) {
                averageX += point.getX();
                averageY += point.getY();
            }
            return new PointF(averageX / points.length, averageY / points.length);
        }
        return PointF.getEmpty();
    }

    /**
     * Smallest integer rectangle which describes all points contained in given array.
     *
     * @param points array of points
     * @return smallest but fitting rectangle
     */
    public static ImageCodec intBoundsOf(IntPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length == 0) {
            return ImageCodec.empty();
        }

        // The sentinels are replaced by the first point. The extremes become the corners, so (1,5)
        // and (4,2) give the corners (1,2) and (4,5).
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (IntPoint point : points) {
            if (point.getX() < left) {
                left = point.getX();
            }
            if (point.getX() > right) {
                right = point.getX();
            }
            if (point.getY() > bottom) {
                bottom = point.getY();
            }
            if (point.getY() < top) {
                top = point.getY();
            }
        }
        return ImageCodec.fromCorners(left, top, right, bottom);
    }

    /**
     * Smallest rectangle which describes all points contained in given array.
     *
     * @param points array of points
     * @return smallest but fitting rectangle
     */
    public static FloatRectangle boundsOf(PointF[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length == 0) {
            return FloatRectangle.empty();
        }

        float left = Float.MAX_VALUE;
        // -Float.MAX_VALUE is the lowest finite float. Float.MIN_VALUE would be the smallest
        // positive float, not the lowest.
        float right = -Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (PointF point : points) {
            if (point.getX() < left) {
                left = point.getX();
            }
            if (point.getX() > right) {
                right = point.getX();
            }
            if (point.getY() > bottom) {
                bottom = point.getY();
            }
            if (point.getY() < top) {
                top = point.getY();
            }
        }
        return FloatRectangle.fromLtrb(left, top, right, bottom);
    }

    /**
     * Smallest bounding rectangle which describes all rects contained in given array
     *
     * @param rects array of rectangles
     * @return smallest but fitting rectangle
     */
    public static FloatRectangle unionOf(FloatRectangle[] rects) {
        if (rects == null) {
            throw new ArgumentNullException("rectangles");
        }

        // Empty rectangles in the array are skipped. A null array throws before the loop.
        FloatRectangle ret = FloatRectangle.empty().copy();
        for (FloatRectangle r : rects) {
            if (!r.isEmpty()) {
                if (ret.isEmpty()) // no need to calculate for first rectangle, because it's empty
                {
                    r.copyTo(ret);
                }
                else {
                    FloatRectangle.unionOf(r.copy(), ret.copy()).copyTo(ret);
                }
            }
        }

        return ret;
    }

    /**
     * Returns the point on the ellipse inscribed in the rectangle at the given angle in degrees.
     */
    public static PointF pointOnEllipse(FloatRectangle rectangle, double angle) {
        double a = rectangle.getWidth() / 2;
        double b = rectangle.getHeight() / 2;

        double teta = toRadians(angle);
        // Angle 0 gives the midpoint of the right edge. Because y follows the sine, 90 degrees
        // gives (x + w/2, y + h), the largest y.
        double x = a * MathHelper.cos(teta);
        double y = b * MathHelper.sin(teta);

        return new PointF(TypeUtil.castToFloat(Double.valueOf(x), 14) + rectangle.getX() + rectangle.getWidth() / 2, TypeUtil.castToFloat(Double.valueOf(y), 14) + rectangle.getY() + rectangle.getHeight() / 2);
    }

    /**
     * Returns the angle (in radians) of the line from a to b.
     * Point c is only used to check that it differs from a.
     *
     * @param a first point
     * @param b second point
     * @param c point checked for being distinct from a
     * @return the angle in radians, or 0
     */
    public static double angleAt(PointF a, PointF b, PointF c) {
        double distAB = distance(a.duplicate(), b.duplicate());
        double distAC = distance(a.duplicate(), c.duplicate());
        // b lies to the right of a on the same horizontal line
        if (a.getX() < b.getX() && a.getY() == b.getY()) {
            return 0;
        }
        // Coincident points make distAB or distAC zero, and the method returns 0 instead of
        // dividing by zero.
        if (distAB > 0 && distAC > 0) {
            // asin only covers -pi/2..pi/2. Mirroring when b lies left of a covers the other half,
            // so the result lies in -pi/2..3pi/2. For example, b straight left of a gives pi.
            double angle = MathHelper.asin((b.getY() - a.getY()) / distAB);
            // b lies to the left of a
            if (b.getX() < a.getX()) {
                angle = Math.PI - angle;
            }
            return angle;
        }
        return 0;
    }

    /**
     * Returns a point on the ellipse centred between c and b, whose half-axes are half the
     * distances from a to b and from a to c, at the given angle (in degrees) added to the
     * angle of the line from a to b.
     *
     * @param a     first point
     * @param b     second point
     * @param c     third point
     * @param angle angle in degrees
     * @return the point on the ellipse
     */
    public static PointF offsetPoint(PointF a, PointF b, PointF c, double angle) {
        double distAB = distance(a.duplicate(), b.duplicate());
        double distAC = distance(a.duplicate(), c.duplicate());
        double halfDistAB = distAB / 2;
        double halfDistAC = distAC / 2;

        double currentAngle = angleFromSlopes(a.duplicate(), b.duplicate(), distAB, distAC);
        double resultAngle = toRadians(angle) + currentAngle;

        // The ellipse is centred halfway between c and b. Its x half-axis comes from a to b and
        // its y half-axis from a to c.
        PointF midPointB = midpointF(c.duplicate(), b.duplicate()).duplicate();
        return new PointF(
                TypeUtil.castToFloat(Double.valueOf(midPointB.getX() + halfDistAB * MathHelper.cos(resultAngle)), 14),
                TypeUtil.castToFloat(Double.valueOf(midPointB.getY() + halfDistAC * MathHelper.sin(resultAngle)), 14)
        );
    }

    /**
     * Calculates the angle in radians of the line from a to b.
     *
     * @param a     start point of the line
     * @param b     end point of the line
     * @param distA distance between a and b
     * @param distB second distance, only checked for being positive
     * @return angle in radians
     */
    private static double angleFromSlopes(PointF a, PointF b, double distA, double distB) {
        // b lies to the right of a on the same horizontal line
        if (a.getX() < b.getX() && a.getY() == b.getY()) {
            return 0;
        }
        if (distA > 0 && distB > 0) {
            // This matches angleAt but takes precomputed distances. The result is 0 when either
            // distance is not positive.
            double angle = MathHelper.asin((b.getY() - a.getY()) / distA);
            // b lies to the left of a
            if (b.getX() < a.getX()) {
                angle = Math.PI - angle;
            }
            return angle;
        }
        return 0;
    }
}
