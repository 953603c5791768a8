package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class GeometryUtils {
    /**
     * Each bound takes the smaller or larger of the two points' b() and c() values, so swapping p1
     * and p2 gives the same rectangle.
     */
    public static RectangleF spanBetween(PointF p1, PointF p2) {
        return RectangleF.a(MathHelper.min(p1.b(), p2.b()), MathHelper.min(p1.c(), p2.c()), MathHelper.max(p1.b(), p2.b()), MathHelper.max(p1.c(), p2.c()));
    }

    public static Rect spanBetweenInts(Point2 p1, Point2 p2) {
        return Rect.a(MathHelper.min(p1.b(), p2.b()), MathHelper.min(p1.c(), p2.c()), MathHelper.max(p1.b(), p2.b()), MathHelper.max(p1.c(), p2.c()));
    }

    /**
     * Integer division truncates toward zero, so (1, 3) and (2, 4) give (1, 3), and (-1, -1) and
     * (-2, -2) give (-1, -1).
     */
    public static Point2 midpoint(Point2 p1, Point2 p2) {
        return new Point2((p1.b() + p2.b()) / 2, (p1.c() + p2.c()) / 2);
    }

    public static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.b() + p2.b()) / 2, (p1.c() + p2.c()) / 2);
    }

    public static Point2 center(Rect rect) {
        return new Point2((rect.e() + rect.g()) / 2, (rect.i() + rect.b()) / 2);
    }

    public static PointF center(RectangleF rect) {
        return new PointF((rect.e() + rect.g()) / 2, (rect.i() + rect.b()) / 2);
    }

    /**
     * A null array throws. An empty array returns PointF.a. Otherwise the result is the float
     * mean, so (0,0) and (2,4) give (1,2). A null element throws NullPointerException.
     */
    public static PointF centroid(PointF[] pointArray) {
        if (pointArray == null)
            throw new ArgumentNullException("points");
        if (pointArray.length > 0) {
            float totalX = 0;
            float totalY = 0;
            for (PointF point : pointArray) {
                totalX += point.b();
                totalY += point.c();
            }
            return new PointF(totalX / pointArray.length, totalY / pointArray.length);
        }
        return PointF.a;
    }

    /**
     * Null elements throw NullPointerException. Entries whose d() is true are skipped. The first
     * remaining entry is copied into full, and each later one is merged with it through
     * RectangleF.b.
     */
    public static RectangleF union(RectangleF[] rectangles) {
        if (rectangles == null)
            throw new ArgumentNullException("rectangles");
        RectangleF full = RectangleF.a.m();
        for (RectangleF rect : rectangles)
            if (!(rect.d())) {
                if (full.d())
                    rect.e(full);
                else
                    RectangleF.b(rect.m(), full.m()).e(full);
            }
        return full;
    }

    /**
     * The angle is in degrees. The point follows an ellipse with half-extents j()/2 and c()/2
     * around (e() + j()/2, i() + c()/2), so 0 degrees gives (e() + j(), i() + c()/2).
     */
    public static PointF pointOnRectangle(RectangleF rectangle, double angle) {
        double a = rectangle.j() / (double) 2;
        double b = rectangle.c() / (double) 2;
        double t = toRadians(angle);
        return new PointF((float) (a * MathHelper.cos(t)) + rectangle.e() + rectangle.j() / 2F, (float) (b * MathHelper.sin(t)) + rectangle.i() + rectangle.c() / 2F);
    }

    /**
     * The result is 0 when a.b() < b.b() with equal c(), or when either distance is 0. Point c
     * only affects that distance check. asin yields [-π/2, π/2], and this is mirrored to π - r
     * when b lies before a.
     */
    public static double angleAt(PointF a, PointF b, PointF c) {
        double r = 0;
        if (!((a.b() < b.b()) && (a.c() == b.c()))) {
            double distA = distance(a.d(), b.d());
            double distB = distance(a.d(), c.d());
            if ((distA > 0) && (distB > 0)) {
                r = MathHelper.asin((b.c() - a.c()) / distA);
                if (b.b() < a.b())
                    r = Math.PI - r;
            }
        }
        return r;
    }

    /**
     * The half-distances to p2 and p3 set the two radii. The angle in degrees is added to
     * safeAngle's base angle, and the point is placed around the midpoint of p3 and p2.
     */
    public static PointF offsetPoint(PointF p1, PointF p2, PointF p3, double angle) {
        double aL = distance(p1.d(), p2.d());
        double aR = distance(p1.d(), p3.d());
        double a = aL / 2;
        double b = aR / 2;
        double j0 = safeAngle(p1.d(), p2.d(), aL, aR);
        double angleA = toRadians(angle) + j0;
        PointF cA = midpoint(p3.d(), p2.d()).d();
        return new PointF((float) (cA.b() + a * MathHelper.cos(angleA)), (float) (cA.c() + b * MathHelper.sin(angleA)));
    }

    /**
     * By De Morgan, this is the same condition as in angleAt. It returns 0 when either distance is
     * not positive, which keeps asin away from a division by zero.
     */
    private static double safeAngle(PointF p1, PointF p2, double dl, double dr) {
        double j0 = 0;
        if ((!(p1.b() < p2.b()) || (p1.c() != p2.c())) && (dl > 0) && (dr > 0)) {
            j0 = MathHelper.asin((p2.c() - p1.c()) / dl);
            if (p2.b() < p1.b())
                j0 = Math.PI - j0;
        }
        return j0;
    }

    public static double toRadians(double angdeg) {
        // The factor is π/180, so 90 gives about 1.5708.
        return 0.017453292519943295 * angdeg;
    }

    public static double toDegrees(double angrad) {
        // The factor is 180/π, so π gives 180.
        return 57.29577951308232 * angrad;
    }

    // Rounds up to a multiple of four, treating the value as an unsigned 32-bit integer.
    public static long alignToFourBytes(long offset) {
        long v = offset;
        // For offset 5, 5 % 4 = 1, so padding is 3 and the result is 8. For offset 8, padding is 4
        // and the input is returned unchanged. 0xFFFFFFFD pads past 2^32 and wraps to 0.
        long padding = 4L - ((offset & 0xffffffffL) % 4L & 0xffffffffL) & 0xffffffffL;
        if ((padding & 0xffffffffL) != 4L)
            v = (v & 0xffffffffL) + (padding & 0xffffffffL) & 0xffffffffL;
        return v;
    }

    public static double distance(PointF p1, PointF p2) {
        return MathHelper.sqrt(MathHelper.pow(p1.b() - p2.b(), 2.0) + MathHelper.pow(p1.c() - p2.c(), 2.0));
    }

    /**
     * A null array throws and an empty array returns Rect.a. The sentinels start at the int
     * extremes, so the first point sets all four bounds.
     */
    public static Rect boundingBoxInts(Point2[] pointArray) {
        if (pointArray == null)
            throw new ArgumentNullException("points");
        if (pointArray.length == 0)
            return Rect.a;
        int tlx = Integer.MAX_VALUE;
        int brx = Integer.MIN_VALUE;
        int tly = Integer.MAX_VALUE;
        int bry = Integer.MIN_VALUE;
        for (Point2 point : pointArray) {
            if (point.b() < tlx)
                tlx = point.b();
            if (point.b() > brx)
                brx = point.b();
            if (point.c() > bry)
                bry = point.c();
            if (point.c() < tly)
                tly = point.c();
        }
        return Rect.a(tlx, tly, brx, bry);
    }

    /**
     * The matrix is applied to pointArray before measuring. The bounds reflect the array contents
     * after transformPoints, and nothing is returned from that call.
     */
    public static RectangleF transformedBounds(PointF[] pointArray, Matrix matrix) {
        if (matrix == null)
            throw new ArgumentNullException("matrix");
        matrix.transformPoints(pointArray);
        return boundingBox(pointArray);
    }

    public static RectangleF boundingBox(PointF[] pointArray) {
        if (pointArray == null)
            throw new ArgumentNullException("points");
        if (pointArray.length == 0)
            return RectangleF.a;
        // ±3.4028235E+38F are ±Float.MAX_VALUE, so any finite first point replaces them.
        float tlx = 3.4028235E+38F;
        float brx = -3.4028235E+38F;
        float tly = 3.4028235E+38F;
        float bry = -3.4028235E+38F;
        for (PointF point : pointArray) {
            if (point.b() < tlx)
                tlx = point.b();
            if (point.b() > brx)
                brx = point.b();
            if (point.c() > bry)
                bry = point.c();
            if (point.c() < tly)
                tly = point.c();
        }
        return RectangleF.a(tlx, tly, brx, bry);
    }
}
