/*
 * Stateless static helpers for 2D geometry. They cover spans between two points, midpoints,
 * centres, centroids, bounding boxes, rectangle unions, points on an ellipse inside a rectangle
 * and the angle of a segment. There are also degree and radian conversion and four-byte alignment.
 * The float versions of these helpers use PointF and RectangleF, and the integer versions use
 * Point2 and Rect. Null arrays throw ArgumentNullException, and empty arrays give the EMPTY
 * constant.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.drawing3.Matrix;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.math.MathHelper;

public class GeometryUtils {
    public static RectangleF spanBetween(PointF p1, PointF p2) {
        // Takes the minimum and maximum of each axis, so the points can come in either order. For
        // example, (5,1) and (2,4) give left 2, top 1, right 5, bottom 4.
        return RectangleF.fromLTRB(MathHelper.min(p1.getX(), p2.getX()), MathHelper.min(p1.getY(), p2.getY()), MathHelper.max(p1.getX(), p2.getX()), MathHelper.max(p1.getY(), p2.getY()));
    }

    public static Rect spanBetweenInts(Point2 p1, Point2 p2) {
        return Rect.fromLTRB(MathHelper.min(p1.getX(), p2.getX()), MathHelper.min(p1.getY(), p2.getY()), MathHelper.max(p1.getX(), p2.getX()), MathHelper.max(p1.getY(), p2.getY()));
    }

    public static Point2 midpoint(Point2 p1, Point2 p2) {
        // Integer division truncates toward zero. (1,0) and (2,0) give x 1, and (-3,0) and (0,0)
        // give x -1.
        return new Point2((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
    }

    public static PointF midpoint(PointF p1, PointF p2) {
        return new PointF((p1.getX() + p2.getX()) / 2, (p1.getY() + p2.getY()) / 2);
    }

    public static Point2 center(Rect rect) {
        return new Point2((rect.getLeft() + rect.getRight()) / 2, (rect.getTop() + rect.getBottom()) / 2);
    }

    public static PointF center(RectangleF rect) {
        return new PointF((rect.getLeft() + rect.getRight()) / 2, (rect.getTop() + rect.getBottom()) / 2);
    }

    public static PointF centroid(PointF[] pointArray) {
        // A null array throws. An empty array returns PointF.EMPTY. Otherwise each coordinate is
        // summed as a float and divided by the point count.
        if (pointArray == null)
            throw new ArgumentNullException("points");
        if (pointArray.length > 0) {
            float totalX = 0;
            float totalY = 0;
            for (PointF point : pointArray) {
                totalX += point.getX();
                totalY += point.getY();
            }
            return new PointF(totalX / pointArray.length, totalY / pointArray.length);
        }
        return PointF.EMPTY;
    }

    public static RectangleF union(RectangleF[] rectangles) {
        if (rectangles == null)
            throw new ArgumentNullException("rectangles");
        // Starts from a copy, so the shared EMPTY constant is never changed. Empty rectangles are
        // skipped. The first non-empty one is copied in, and later ones are merged with
        // RectangleF.union. With no non-empty input the result is empty.
        RectangleF full = RectangleF.EMPTY.copy();
        for (RectangleF rect : rectangles)
            if (!(rect.isEmpty())) {
                if (full.isEmpty())
                    rect.copyTo(full);
                else
                    RectangleF.union(rect.copy(), full.copy()).copyTo(full);
            }
        return full;
    }

    public static PointF pointOnRectangle(RectangleF rectangle, double angle) {
        // a and b are the half-axes of the ellipse inscribed in the rectangle. For a rectangle at
        // 0,0 sized 10 by 20, angle 0 gives (10,10) and angle 90 gives about (5,20).
        double a = rectangle.getWidth() / (double) 2;
        double b = rectangle.getHeight() / (double) 2;
        double t = toRadians(angle);
        return new PointF((float) (a * MathHelper.cos(t)) + rectangle.getLeft() + rectangle.getWidth() / 2F, (float) (b * MathHelper.sin(t)) + rectangle.getTop() + rectangle.getHeight() / 2F);
    }

    /**
     * The result is 0 when a.getX() < b.getX() with equal getY(), or when either distance is 0. Point c
     * only affects that distance check. asin yields [-π/2, π/2], and this is mirrored to π - r
     * when b lies before a.
     */
    public static double angleAt(PointF a, PointF b, PointF c) {
        double r = 0;
        if (!((a.getX() < b.getX()) && (a.getY() == b.getY()))) {
            double distA = distance(a.copy(), b.copy());
            double distB = distance(a.copy(), c.copy());
            if ((distA > 0) && (distB > 0)) {
                // For a at (0,0) and b at (0,5), distA is 5 and asin(1) is π/2. For b at (-3,4),
                // asin(0.8) is about 0.927. Because b lies left of a, the result becomes π minus
                // that, about 2.214.
                r = MathHelper.asin((b.getY() - a.getY()) / distA);
                if (b.getX() < a.getX())
                    r = Math.PI - r;
            }
        }
        return r;
    }

    public static PointF offsetPoint(PointF p1, PointF p2, PointF p3, double angle) {
        // The result is a point on an ellipse centred between p2 and p3. Its half-axes are half
        // the distances from p1 to p2 and from p1 to p3. The angle is turned by the direction from
        // p1 to p2, which safeAngle finds.
        double aL = distance(p1.copy(), p2.copy());
        double aR = distance(p1.copy(), p3.copy());
        double a = aL / 2;
        double b = aR / 2;
        double j0 = safeAngle(p1.copy(), p2.copy(), aL, aR);
        double angleA = toRadians(angle) + j0;
        PointF cA = midpoint(p3.copy(), p2.copy()).copy();
        return new PointF((float) (cA.getX() + a * MathHelper.cos(angleA)), (float) (cA.getY() + b * MathHelper.sin(angleA)));
    }

    private static double safeAngle(PointF p1, PointF p2, double dl, double dr) {
        double j0 = 0;
        // By De Morgan this is the same test as in angleAt. It gives 0 when p1 lies left of p2 on
        // the same row, or when either distance is 0.
        if ((!(p1.getX() < p2.getX()) || (p1.getY() != p2.getY())) && (dl > 0) && (dr > 0)) {
            j0 = MathHelper.asin((p2.getY() - p1.getY()) / dl);
            if (p2.getX() < p1.getX())
                j0 = Math.PI - j0;
        }
        return j0;
    }

    public static double toRadians(double angdeg) {
        // The factor is π/180, and in toDegrees it is 180/π.
        return 0.017453292519943295 * angdeg;
    }

    public static double toDegrees(double angrad) {
        return 57.29577951308232 * angrad;
    }

    // Rounds up to a multiple of four, treating the value as an unsigned 32-bit integer.
    public static long alignToFourBytes(long offset) {
        long v = offset;
        // For 5 the remainder is 1, so padding is 3 and the result is 8. For 8 the padding is 4,
        // so the value is returned untouched, even if it has bits above 32. 0xFFFFFFFD pads to
        // 2^32, which the mask wraps to 0.
        long padding = 4L - ((offset & 0xffffffffL) % 4L & 0xffffffffL) & 0xffffffffL;
        if ((padding & 0xffffffffL) != 4L)
            v = (v & 0xffffffffL) + (padding & 0xffffffffL) & 0xffffffffL;
        return v;
    }

    public static double distance(PointF p1, PointF p2) {
        // Euclidean distance, with each squared difference computed through MathHelper.pow.
        return MathHelper.sqrt(MathHelper.pow(p1.getX() - p2.getX(), 2.0) + MathHelper.pow(p1.getY() - p2.getY(), 2.0));
    }

    public static Rect boundingBoxInts(Point2[] pointArray) {
        if (pointArray == null)
            throw new ArgumentNullException("points");
        // An empty array returns Rect.EMPTY. A single point gives a zero-size rectangle at that
        // point.
        if (pointArray.length == 0)
            return Rect.EMPTY;
        int tlx = Integer.MAX_VALUE;
        int brx = Integer.MIN_VALUE;
        int tly = Integer.MAX_VALUE;
        int bry = Integer.MIN_VALUE;
        for (Point2 point : pointArray) {
            if (point.getX() < tlx)
                tlx = point.getX();
            if (point.getX() > brx)
                brx = point.getX();
            if (point.getY() > bry)
                bry = point.getY();
            if (point.getY() < tly)
                tly = point.getY();
        }
        return Rect.fromLTRB(tlx, tly, brx, bry);
    }

    public static RectangleF transformedBounds(PointF[] pointArray, Matrix matrix) {
        if (matrix == null)
            throw new ArgumentNullException("matrix");
        // The matrix is checked before the points. The points are transformed first, and then
        // bounded by boundingBox.
        matrix.transformPoints(pointArray);
        return boundingBox(pointArray);
    }

    public static RectangleF boundingBox(PointF[] pointArray) {
        if (pointArray == null)
            throw new ArgumentNullException("points");
        if (pointArray.length == 0)
            return RectangleF.EMPTY;
        // These are ±Float.MAX_VALUE, so the first finite point replaces each of them.
        float tlx = 3.4028235E+38F;
        float brx = -3.4028235E+38F;
        float tly = 3.4028235E+38F;
        float bry = -3.4028235E+38F;
        for (PointF point : pointArray) {
            if (point.getX() < tlx)
                tlx = point.getX();
            if (point.getX() > brx)
                brx = point.getX();
            if (point.getY() > bry)
                bry = point.getY();
            if (point.getY() < tly)
                tly = point.getY();
        }
        return RectangleF.fromLTRB(tlx, tly, brx, bry);
    }
}
