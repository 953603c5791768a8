/*
 * Resamples a ByteBitmap through a planar perspective mapping, so that a quadrilateral region of
 * the input becomes an upright rectangle of a chosen size, or one quadrilateral is mapped onto
 * another. PerspectiveTransform holds the 3x3 matrix, and its quad constructors get the eight free
 * coefficients from solveHomography, which clamps near-zero corner coordinates and solves an 8x8
 * system with LinearSolver. The warp methods walk every destination pixel and map it through the
 * transform into the input. warpNearest then reads the pixel under the truncated position, while
 * warpBilinear blends its four neighbours. The corner and quad helpers only build the transform
 * and pick one of these two samplers, so the transform they build always maps destination
 * coordinates into input coordinates.
 */
package com.aspose.nodejs.barcode.internal.imaging;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.Size;
import com.aspose.nodejs.barcode.internal.math.MathHelper;
import com.aspose.nodejs.barcode.internal.matrix.LinearSolver;
import com.aspose.nodejs.barcode.internal.math2.NumericUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageWarp {
    // Keeps both coordinates away from zero so the homography system stays solvable.
    protected static PointF clampToMinimum(PointF point) {
        float x = point.getX();
        if (MathHelper.abs(x) < 1.0E-5f) {
            x = 1.0E-5f;
        }
        float y = point.getY();
        if (MathHelper.abs(y) < 1.0E-5f) {
            y = 1.0E-5f;
        }
        return new PointF(x, y);
    }

    /**
     * Returns a new quad with each of the four corners passed through clampToMinimum; the input
     * quad's fields are not reassigned.
     */
    protected static FloatQuad clampPoint(FloatQuad quad) {
        FloatQuad result = new FloatQuad();
        result.topLeft = clampToMinimum(quad.topLeft);
        result.topRight = clampToMinimum(quad.topRight);
        result.bottomRight = clampToMinimum(quad.bottomRight);
        result.bottomLeft = clampToMinimum(quad.bottomLeft);
        return result;
    }

    // Solves the 8x8 linear system for the perspective coefficients mapping source corners to target corners.
    protected static double[] solveHomography(FloatQuad source, FloatQuad target) {
        // Both quads are clamped first, so a corner at exactly (0,0) enters the system as
        // (1e-5,1e-5) and the solved mapping hits it only to within that offset.
        FloatQuad source2 = clampPoint(source);
        FloatQuad target2 = clampPoint(target);
        // Each row encodes X = (a*x + b*y + c) / (g*x + h*y + 1), rearranged as a*x + b*y + c -
        // g*x*X - h*y*X = X, for one corner pair. Rows 0 to 3 are the X equations, and rows 4 to 7
        // are the Y equations with d, e, f in place of a, b, c. The unknown order a, b, c, d, e,
        // f, g, h matches the order loadCoefficients reads.
        double[][] m = {
                {source2.topLeft.getX(), source2.topLeft.getY(), 1.0d, 0.0d, 0.0d, 0.0d, (-source2.topLeft.getX()) * target2.topLeft.getX(), (-source2.topLeft.getY()) * target2.topLeft.getX()},
                {source2.topRight.getX(), source2.topRight.getY(), 1.0d, 0.0d, 0.0d, 0.0d, (-source2.topRight.getX()) * target2.topRight.getX(), (-source2.topRight.getY()) * target2.topRight.getX()},
                {source2.bottomRight.getX(), source2.bottomRight.getY(), 1.0d, 0.0d, 0.0d, 0.0d, (-source2.bottomRight.getX()) * target2.bottomRight.getX(), (-source2.bottomRight.getY()) * target2.bottomRight.getX()},
                {source2.bottomLeft.getX(), source2.bottomLeft.getY(), 1.0d, 0.0d, 0.0d, 0.0d, (-source2.bottomLeft.getX()) * target2.bottomLeft.getX(), (-source2.bottomLeft.getY()) * target2.bottomLeft.getX()},
                {0.0d, 0.0d, 0.0d, source2.topLeft.getX(), source2.topLeft.getY(), 1.0d, (-source2.topLeft.getX()) * target2.topLeft.getY(), (-source2.topLeft.getY()) * target2.topLeft.getY()},
                {0.0d, 0.0d, 0.0d, source2.topRight.getX(), source2.topRight.getY(), 1.0d, (-source2.topRight.getX()) * target2.topRight.getY(), (-source2.topRight.getY()) * target2.topRight.getY()},
                {0.0d, 0.0d, 0.0d, source2.bottomRight.getX(), source2.bottomRight.getY(), 1.0d, (-source2.bottomRight.getX()) * target2.bottomRight.getY(), (-source2.bottomRight.getY()) * target2.bottomRight.getY()},
                {0.0d, 0.0d, 0.0d, source2.bottomLeft.getX(), source2.bottomLeft.getY(), 1.0d, (-source2.bottomLeft.getX()) * target2.bottomLeft.getY(), (-source2.bottomLeft.getY()) * target2.bottomLeft.getY()}
        };
        // Right-hand side in the same row order: the four target X values, then the four target Y
        // values.
        double[][] d = {
                {target2.topLeft.getX()},
                {target2.topRight.getX()},
                {target2.bottomRight.getX()},
                {target2.bottomLeft.getX()},
                {target2.topLeft.getY()},
                {target2.topRight.getY()},
                {target2.bottomRight.getY()},
                {target2.bottomLeft.getY()}
        };
        double[][] solution = LinearSolver.solve(m, d);
        // The solver returns an 8x1 column; it is flattened into the plain array that
        // loadCoefficients reads.
        double[] mm = new double[8];
        for (int i = 0; i < mm.length; i++) {
            mm[i] = solution[i][0];
        }
        return mm;
    }

    /**
     * Inverse mapping: trans takes a destination pixel (dstX, dstY) to a position in source, so it
     * must map destination coordinates into source coordinates. Each pixel starts as fill and is
     * overwritten only when the truncated source position lies inside the input.
     */
    public static ByteBitmap warpBilinear(ByteBitmap source, Size dstSize, PerspectiveTransform trans, byte fill) {
        ByteBitmap result = new ByteBitmap(dstSize.getWidth(), dstSize.getHeight());
        byte[] dst = result.data;
        byte[] src = source.data;
        int srcRow = source.width;
        int dstRow = result.width;
        for (int dstY = 0; dstY < result.height; dstY++) {
            for (int dstX = 0; dstX < dstRow; dstX++) {
                dst[(dstY * dstRow) + dstX] = fill;
                // Homogeneous divide: w is the projective denominator, and with m20 and m21 both
                // zero the mapping reduces to an affine one divided by m22.
                float w = (trans.m20 * dstX) + (trans.m21 * dstY) + trans.m22;
                float srcX = ((trans.m00 * dstX) + (trans.m01 * dstY) + trans.m02) / w;
                float srcY = ((trans.m10 * dstX) + (trans.m11 * dstY) + trans.m12) / w;
                int xl = (int) srcX;
                int yl = (int) srcY;
                if (yl >= 0 && source.height > yl && xl >= 0 && source.width > xl) {
                    // Blending needs the right and lower neighbours, so it runs only when xl and
                    // yl are at least one short of the last column and row. Pixels mapped onto the
                    // last row or column take the base pixel's value unblended.
                    if (source.height - 1 > yl && source.width - 1 > xl) {
                        int basePtr = (yl * srcRow) + xl;
                        // & 255 reads the signed byte as an unsigned gray level 0..255.
                        float v0 = src[basePtr] & 255;
                        float v1 = src[basePtr + 1] & 255;
                        float v2 = src[basePtr + srcRow] & 255;
                        float v3 = src[basePtr + srcRow + 1] & 255;
                        float xx = srcX - xl;
                        float yy = srcY - yl;
                        float xx2 = 1.0f - xx;
                        float yy2 = 1.0f - yy;
                        // Each weight is the product of the distances to the opposite neighbour,
                        // and the four weights sum to 1; the added 0.5 makes the later cast round.
                        // Example: v0=100, v1=200, xx=0.25, yy=0 gives 75 + 50 + 0.5 = 125.5,
                        // stored as 125.
                        float value = (v0 * xx2 * yy2) + (v1 * xx * yy2) + (v2 * yy * xx2) + (v3 * xx * yy) + 0.5f;
                        // Keeps the value inside the byte range before the cast.
                        if (value < 0.0f) {
                            value = 0.0f;
                        }
                        if (255.0f < value) {
                            value = 255.0f;
                        }
                        dst[(dstY * dstRow) + dstX] = (byte) ((int) value);
                    } else {
                        dst[(dstY * dstRow) + dstX] = src[(yl * srcRow) + xl];
                    }
                }
            }
        }
        return result;
    }

    /**
     * Brute-force search over the grid x in [0, left), y in [0, top). Each grid point is mapped
     * through trans, truncated, and compared with pt by Manhattan distance |dx| + |dy|. Only a
     * strictly smaller distance replaces the best, so ties keep the earliest point in row-major
     * order; the cost is left*top transforms.
     */
    public static Point2 findNearestPoint(int left, int top, PerspectiveTransform trans, Point2 pt) {
        // Initial bound: for left=10 and top=5 it is 20, so some mapped point must land closer
        // than 20 to pt, otherwise (0, 0) is returned.
        int smallestDist = left + (top * 2);
        Point2 best = new Point2(0, 0);
        for (int y = 0; y < top; y++) {
            for (int x = 0; x < left; x++) {
                float w = (trans.m20 * x) + (trans.m21 * y) + trans.m22;
                float srcX = ((trans.m00 * x) + (trans.m01 * y) + trans.m02) / w;
                float srcY = ((trans.m10 * x) + (trans.m11 * y) + trans.m12) / w;
                int xl = (int) srcX;
                int yl = (int) srcY;
                if (MathHelper.abs(xl - pt.getX()) + MathHelper.abs(yl - pt.getY()) < smallestDist) {
                    smallestDist = MathHelper.abs(xl - pt.getX()) + MathHelper.abs(yl - pt.getY());
                    best = new Point2(x, y);
                }
            }
        }
        return best;
    }

    /**
     * Nearest-neighbour counterpart of warpBilinear with the same destination-to-source mapping.
     * fill goes to the ByteBitmap constructor, and pixels whose truncated source position falls
     * outside the input are not written.
     */
    public static ByteBitmap warpNearest(ByteBitmap source, Size dstSize, PerspectiveTransform trans, byte fill) {
        ByteBitmap result = new ByteBitmap(dstSize.getWidth(), dstSize.getHeight(), fill);
        byte[] dst = result.data;
        byte[] src = source.data;
        int srcRow = source.width;
        int dstRow = result.width;
        for (int dstY = 0; dstY < result.height; dstY++) {
            for (int dstX = 0; dstX < dstRow; dstX++) {
                float w = (trans.m20 * dstX) + (trans.m21 * dstY) + trans.m22;
                float srcX = ((trans.m00 * dstX) + (trans.m01 * dstY) + trans.m02) / w;
                float srcY = ((trans.m10 * dstX) + (trans.m11 * dstY) + trans.m12) / w;
                int xl = (int) srcX;
                int yl = (int) srcY;
                if (yl >= 0 && source.height > yl && xl >= 0 && source.width > xl) {
                    dst[(dstY * dstRow) + dstX] = src[(yl * srcRow) + xl];
                }
            }
        }
        return result;
    }

    public static ByteBitmap warpFromCorners(ByteBitmap src, Size destSize, FloatQuad corners, byte fill) {
        // Rectangle through the destination's outer pixels; for example, destSize 100x50 gives
        // (0,0), (99,0), (99,49), (0,49). The transform maps these onto corners, so destination
        // pixels sample the quad's interior, and the result is read with warpNearest.
        FloatQuad source = new FloatQuad(new PointF(0.0f, 0.0f), new PointF(destSize.getWidth() - 1, 0.0f), new PointF(destSize.getWidth() - 1, destSize.getHeight() - 1), new PointF(0.0f, destSize.getHeight() - 1));
        return warpNearest(src, destSize, new PerspectiveTransform(source, corners), fill);
    }

    public static ByteBitmap warpNearestFromCorners(ByteBitmap src, Size destSize, FloatQuad corners, byte fill) {
        // Same destination rectangle as warpFromCorners, but pixels are sampled with warpBilinear.
        FloatQuad source = new FloatQuad(new PointF(0.0f, 0.0f), new PointF(destSize.getWidth() - 1, 0.0f), new PointF(destSize.getWidth() - 1, destSize.getHeight() - 1), new PointF(0.0f, destSize.getHeight() - 1));
        return warpBilinear(src, destSize, new PerspectiveTransform(source, corners), fill);
    }

    public static ByteBitmap warpByQuad(ByteBitmap src, Size destSize, IntQuad corners, byte fill) {
        // Converts the integer quad to floats and delegates to warpFromCorners, which samples with
        // warpNearest.
        return warpFromCorners(src, destSize, new FloatQuad(corners), fill);
    }

    public static ByteBitmap warpNearestByQuad(ByteBitmap src, Size destSize, IntQuad corners, byte fill) {
        // Converts the integer quad to floats and delegates to warpNearestFromCorners, which
        // samples with warpBilinear.
        return warpNearestFromCorners(src, destSize, new FloatQuad(corners), fill);
    }

    public static ByteBitmap warpQuadToQuad(ByteBitmap src, Size destSize, FloatQuad source, FloatQuad target, byte fill) {
        // source must be given in destination pixel coordinates and target in input coordinates,
        // because the warp feeds destination pixels through the source-to-target transform;
        // sampled with warpNearest.
        return warpNearest(src, destSize, new PerspectiveTransform(source, target), fill);
    }

    public static ByteBitmap warpNearestQuadToQuad(ByteBitmap src, Size destSize, FloatQuad source, FloatQuad target, byte fill) {
        // As warpQuadToQuad, but sampled with warpBilinear.
        return warpBilinear(src, destSize, new PerspectiveTransform(source, target), fill);
    }

    /**
     * Maps the axis-aligned rect of the input onto the whole destination with bilinear sampling
     * and fill (byte) -1, which reads as 255. Corners sit at x + width and y + height; for
     * example, rect (10, 20, 30, 40) gives (10,20), (40,20), (40,60), (10,60).
     */
    public static ByteBitmap warpRect(ByteBitmap src, Rect rect, Size destSize) {
        Point2 pt2 = new Point2(rect.getX() + rect.getWidth(), rect.getY());
        Point2 pt3 = new Point2(rect.getX(), rect.getY() + rect.getHeight());
        Point2 pt4 = new Point2(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
        // Corners go top-left, top-right, bottom-right, bottom-left, the same order as the
        // destination rectangle built in warpNearestFromCorners.
        return warpNearestFromCorners(src, destSize, new FloatQuad(rect.getLocation(), pt2, pt4, pt3), (byte) -1);
    }

    /**
     * Row-major 3x3 projective matrix: (x, y) maps to ((m00*x + m01*y + m02) / w, (m10*x + m11*y +
     * m12) / w) with w = m20*x + m21*y + m22. Scaling all nine fields by one non-zero factor
     * leaves the mapping unchanged.
     */
    public static class PerspectiveTransform {
        public float m00;
        public float m01;
        public float m02;
        public float m10;
        public float m11;
        public float m12;
        public float m20;
        public float m21;
        public float m22;

        /**
         * Needs at least eight values in solveHomography's order. m22 is fixed at 1 because that
         * system solves for the other eight with the denominator's constant term set to 1.
         */
        protected void loadCoefficients(double[] a) {
            this.m00 = (float) a[0];
            this.m01 = (float) a[1];
            this.m02 = (float) a[2];
            this.m10 = (float) a[3];
            this.m11 = (float) a[4];
            this.m12 = (float) a[5];
            this.m20 = (float) a[6];
            this.m21 = (float) a[7];
            this.m22 = 1.0f;
        }

        /**
         * Builds the mapping that takes each corner of source to the matching corner of
         * destination.
         */
        public PerspectiveTransform(FloatQuad source, FloatQuad destination) {
            loadCoefficients(ImageWarp.solveHomography(source, destination));
        }

        public PerspectiveTransform(IntQuad source, IntQuad destination) {
            loadCoefficients(ImageWarp.solveHomography(new FloatQuad(source), new FloatQuad(destination)));
        }

        /**
         * Used by invert. m22 is not reset to 1, and the mapping does not change because of that,
         * since every coordinate is divided by w.
         */
        protected PerspectiveTransform(double[][] m) {
            this.m00 = (float) m[0][0];
            this.m01 = (float) m[0][1];
            this.m02 = (float) m[0][2];
            this.m10 = (float) m[1][0];
            this.m11 = (float) m[1][1];
            this.m12 = (float) m[1][2];
            this.m20 = (float) m[2][0];
            this.m21 = (float) m[2][1];
            this.m22 = (float) m[2][2];
        }

        /**
         * Returns the reverse mapping, for example turning destination-to-source into
         * source-to-destination, by inverting the matrix with NumericUtil.invert in double
         * precision.
         */
        public PerspectiveTransform invert() {
            double[][] m = new double[3][3];
            m[0][0] = this.m00;
            m[0][1] = this.m01;
            m[0][2] = this.m02;
            m[1][0] = this.m10;
            m[1][1] = this.m11;
            m[1][2] = this.m12;
            m[2][0] = this.m20;
            m[2][1] = this.m21;
            m[2][2] = this.m22;
            return new PerspectiveTransform(NumericUtil.invert(m));
        }

        public PointF transformPoint(PointF pt) {
            float lastW = (this.m20 * pt.getX()) + (this.m21 * pt.getY()) + this.m22;
            float newX = ((this.m00 * pt.getX()) + (this.m01 * pt.getY()) + this.m02) / lastW;
            float newY = ((this.m10 * pt.getX()) + (this.m11 * pt.getY()) + this.m12) / lastW;
            return new PointF(newX, newY);
        }

        /**
         * Rounds by adding 0.5 and truncating: 3.5 becomes 4. A negative result such as -1.7
         * becomes -1.2 and then -1, because the cast truncates toward zero.
         */
        public Point2 transformPixel(Point2 pt) {
            float lastW = (this.m20 * pt.getX()) + (this.m21 * pt.getY()) + this.m22;
            float newX = ((this.m00 * pt.getX()) + (this.m01 * pt.getY()) + this.m02) / lastW;
            float newY = ((this.m10 * pt.getX()) + (this.m11 * pt.getY()) + this.m12) / lastW;
            return new Point2((int) (newX + 0.5f), (int) (newY + 0.5f));
        }

        /**
         * Maps each point, in list order, into a new ArrayList; an empty list yields an empty
         * list.
         */
        public List<PointF> transformPoints(List<PointF> source) {
            List<PointF> destination = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                PointF srcPt = source.get(i);
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination.add(new PointF(newX, newY));
            }
            return destination;
        }

        /**
         * Integer variant that rounds each result the way transformPixel does.
         */
        public List<Point2> transformIntPoints(List<Point2> source) {
            List<Point2> destination = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                Point2 srcPt = source.get(i);
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination.add(new Point2((int) (newX + 0.5f), (int) (newY + 0.5f)));
            }
            return destination;
        }

        /**
         * Same computation as transformPoints, returning new PointF objects in a new list.
         */
        public List<PointF> transformPointCopies(List<PointF> source) {
            List<PointF> destination = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                PointF srcPt = source.get(i);
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination.add(new PointF(newX, newY));
            }
            return destination;
        }

        /**
         * Array variant; the result has the input's length and order.
         */
        public PointF[] transformPointArray(PointF[] source) {
            PointF[] destination = new PointF[source.length];
            for (int i = 0; i < source.length; i++) {
                PointF srcPt = source[i];
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination[i] = new PointF(newX, newY);
            }
            return destination;
        }

        /**
         * ObjectList variant with transformPixel's rounding.
         */
        public ObjectList<Point2> transformPixelQueue(ObjectList<Point2> source) {
            ObjectList<Point2> destination = new ObjectList<>();
            for (int i = 0; i < source.size(); i++) {
                Point2 srcPt = source.get(i);
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination.add(new Point2((int) (newX + 0.5f), (int) (newY + 0.5f)));
            }
            return destination;
        }

        /**
         * Array variant with transformPixel's rounding.
         */
        public Point2[] transformPixelArray(Point2[] source) {
            Point2[] destination = new Point2[source.length];
            for (int i = 0; i < source.length; i++) {
                Point2 srcPt = source[i];
                float lastW = (this.m20 * srcPt.getX()) + (this.m21 * srcPt.getY()) + this.m22;
                float newX = ((this.m00 * srcPt.getX()) + (this.m01 * srcPt.getY()) + this.m02) / lastW;
                float newY = ((this.m10 * srcPt.getX()) + (this.m11 * srcPt.getY()) + this.m12) / lastW;
                destination[i] = new Point2((int) (newX + 0.5f), (int) (newY + 0.5f));
            }
            return destination;
        }
    }
}
