/*
 * Wraps one mutable AffineTransform behind a float-based matrix API, and every operation reads or
 * edits that single object, which getTransform hands out without copying. Transforms combine
 * through multiply, whose order picks concatenate (PREPEND, the new transform acts on points
 * first) or preConcatenate (APPEND, it acts last). The rotate, shear and translate overloads
 * without an order concatenate directly, so they behave as PREPEND. Point methods rewrite the
 * caller's arrays in place. Elements are exposed as six floats in the order m00, m10, m01, m11,
 * dx, dy, which equals and hashCode also use.
 */
package com.aspose.nodejs.barcode.internal.drawing3;

import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.PointF;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.drawing2.RectangleF;
import com.aspose.nodejs.barcode.internal.exception.ArgumentException;
import com.aspose.nodejs.barcode.internal.exception.ArgumentNullException;
import com.aspose.nodejs.barcode.internal.graphics.MatrixUtils;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;

public final class Matrix implements Disposable2 {
    public Matrix() {
        this(new AffineTransform());
    }

    /**
     * Builds the affine map that sends the rectangle's top-left corner to destPts[0], its
     * top-right to destPts[1] and its bottom-left to destPts[2]; rect (10,20,100,50) with points
     * (0,0),(200,0),(0,100) gives scale 2 on both axes, and (10,20) lands on (0,0).
     */
    public Matrix(Rect srcRect, Point2[] destPts) {
        if (destPts == null) {
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        }
        if (destPts.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }
        double destVec0X, destVec0Y, destVec1X, destVec1Y;
        destVec0X = destPts[1].getX() - destPts[0].getX();
        destVec0Y = destPts[1].getY() - destPts[0].getY();
        destVec1X = destPts[2].getX() - destPts[0].getX();
        destVec1Y = destPts[2].getY() - destPts[0].getY();

        // Each column is a destination edge vector divided by the matching source side, so a zero
        // width or height yields infinite or NaN elements instead of an exception.
        this.transform = new AffineTransform(destVec0X / srcRect.getWidth(), destVec0Y / srcRect.getWidth(), destVec1X / srcRect.getHeight(),
                destVec1Y / srcRect.getHeight(), destPts[0].getX(), destPts[0].getY());

        // Concatenated, so the shift by the rectangle's origin acts on points first and moves the
        // source top-left to (0,0) before scaling.
        this.transform.translate(-srcRect.getX(), -srcRect.getY());
    }

    public Matrix(RectangleF srcRect, PointF[] destPts) {
        if (destPts == null) {
            throw new ArgumentNullException("Value of 'plgpts' cannot be null");
        }
        if (destPts.length != 3) {
            throw new ArgumentException("Value of 'plgpts' is invalid");
        }
        double destVec0X, destVec0Y, destVec1X, destVec1Y;
        destVec0X = destPts[1].getX() - destPts[0].getX();
        destVec0Y = destPts[1].getY() - destPts[0].getY();
        destVec1X = destPts[2].getX() - destPts[0].getX();
        destVec1Y = destPts[2].getY() - destPts[0].getY();

        this.transform = new AffineTransform(destVec0X / srcRect.getWidth(), destVec0Y / srcRect.getWidth(), destVec1X / srcRect.getHeight(),
                destVec1Y / srcRect.getHeight(), destPts[0].getX(), destPts[0].getY());
        this.transform.translate(-srcRect.getX(), -srcRect.getY());
    }

    /**
     * Arguments follow AffineTransform's column order, which is also the order getElements
     * returns, so passing e[0] to e[5] back rebuilds an equal matrix.
     */
    public Matrix(float m00, float m10, float m01, float m11, float m02, float m12) {
        this(new AffineTransform(m00, m10, m01, m11, m02, m12));
    }

    /**
     * Builds a fresh array each call with every double narrowed to float, so writing to it never
     * changes the matrix.
     */
    public float[] getElements() {
        return new float[] {
                (float)this.getTransform().getScaleX(), (float)this.getTransform().getShearY(), (float)this.getTransform().getShearX(), (float)this.getTransform().getScaleY(),
                (float)this.getTransform().getTranslateX(), (float)this.getTransform().getTranslateY()
        };
    }

    public boolean isIdentity() {
        return MatrixUtils.isIdentity(this);
    }

    public boolean isInvertible() {
        // Double.MIN_VALUE is the smallest positive double, so only a determinant of exactly zero,
        // or NaN, counts as not invertible.
        return (Math.abs(this.getTransform().getDeterminant()) > Double.MIN_VALUE);
    }

    public float getOffsetX() {
        return (float)this.getTransform().getTranslateX();
    }

    public float getOffsetY() {
        return (float)this.getTransform().getTranslateY();
    }

    public Matrix copy() {
        return new Matrix((AffineTransform) this.getTransform().clone());
    }

    @Override
    public void dispose() {
    }

    public void copyTo(Matrix m) {
        // Overwrites m's existing transform in place, so anyone already holding m.getTransform()
        // sees the new values.
        m.getTransform().setTransform(this.getTransform());
    }

    @Override
    public boolean equals(Object obj0) {
        Matrix obj = TypeUtil.tryCast(obj0, Matrix.class);
        if (obj == null) {
            return false;
        }
        // Compares all six float-rounded elements exactly, so matrices that differ only below
        // float precision are equal, and 0 equals -0.
        float[] objElements = obj.getElements();
        float[] elements = this.getElements();
        boolean result = true;
        for (int i = 0; i < objElements.length; i++) {
           result &= objElements[i] == elements[i];
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same float-rounded elements that equals compares, with -0 folded into 0.
        int result = 1;
        for (float e : getElements()) {
            result = 31 * result + Float.floatToIntBits(e == 0f ? 0f : e);
        }
        return result;
    }

    public void invert() {
        try {
            // For a singular matrix createInverse throws before setTransform runs, so the matrix
            // stays unchanged and an ArgumentException carries the cause.
            transform.setTransform(transform.createInverse());
        } catch (NoninvertibleTransformException ex1) {
            throw new ArgumentException(ex1.getMessage(), ex1);
        }
    }

    public void append(Matrix m) {
        // Passes order 0, which is MatrixOrder.PREPEND, so m is concatenated and acts on points
        // before this matrix.
        this.multiply(m, 0);
    }

    public void multiply(Matrix m, int order) {
        if (m == null) {
            throw new ArgumentNullException("Value of 'matrix' cannot be null");
        }
        this.multiply(m.getTransform(), order);
    }

    public void setIdentity() {
        this.getTransform().setToIdentity();
    }

    public void rotate(float angle) {
        // Takes the angle in degrees and concatenates like PREPEND, so the rotation acts on points
        // first.
        this.getTransform().rotate(Math.toRadians(angle));
    }

    public void rotate(float angle, int order) {
        this.multiply(AffineTransform.getRotateInstance(Math.toRadians(angle)), order);
    }

    public void rotate(float angle, PointF c) {
        this.getTransform().rotate(Math.toRadians(angle), c.getX(), c.getY());
    }

    public void rotate(float angle, PointF c, int order) {
        this.multiply(AffineTransform.getRotateInstance(Math.toRadians(angle), c.getX(), c.getY()), order);
    }

    public void scale(float sx, float sy) {
        this.scale(sx, sy, MatrixOrder.PREPEND);
    }

    public void scale(float sx, float sy, int order) {
        this.multiply(AffineTransform.getScaleInstance(sx, sy), order);
    }

    public void shear(float shx, float shy) {
        this.getTransform().shear(shx, shy);
    }

    public void shear(float shx, float shy, int order) {
        this.multiply(AffineTransform.getShearInstance(shx, shy), order);
    }

    public void transformPoints(Point2[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }
        // One scratch point is reused for every element, and its float fields narrow each
        // coordinate to float before transforming.
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getTransform().transform(p, p);
            // Rounds to nearest with halves going up: a scale of 1.5 maps (3,1) to (4.5,1.5) and
            // stores (5,2).
            pts[i].setX(((int)Math.round(p.getX())));
            pts[i].setY(((int)Math.round(p.getY())));
        }
    }

    public void transformPoints(PointF[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getTransform().transform(p, p);
            pts[i].setX((float)p.getX());
            pts[i].setY((float)p.getY());
        }
    }

    public void deltaTransformPoints(Point2[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            // deltaTransform skips the translation part, so only scale, rotation and shear reach
            // the points.
            this.getTransform().deltaTransform(p, p);
            // Truncates toward zero instead of rounding: the same (4.5,1.5) stores (4,1), and -1.5
            // becomes -1.
            pts[i].setX(((int)p.getX()));
            pts[i].setY(((int)p.getY()));
        }
    }

    public void deltaTransformPoints(PointF[] pts) {
        if (pts == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (pts.length < 1) {
            throw new ArgumentException("Argument 'pts' is invalid");
        }
        Point2D.Float p = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            p.setLocation(pts[i].getX(), pts[i].getY());
            this.getTransform().deltaTransform(p, p);
            pts[i].setX((float)p.getX());
            pts[i].setY((float) p.getY());
        }
    }

    public void translate(float offsetX, float offsetY) {
        // Concatenates, so the offset is in pre-transform units: after scale(2,2), translate(5,0)
        // moves the origin to (10,0).
        this.getTransform().translate(offsetX, offsetY);
    }

    public void translate(float offsetX, float offsetY, int order) {
        this.multiply(AffineTransform.getTranslateInstance(offsetX, offsetY), order);
    }

    public void vectorTransformPoints(Point2[] pts) {
        // Same as deltaTransformPoints: translation is ignored and results are truncated.
        deltaTransformPoints(pts);
    }

    /**
     * Shared instance whose transform is reachable and mutable through getTransform, so any
     * mutator called on it changes it for every user.
     */
    public static final Matrix IDENTITY = new Matrix();

    final AffineTransform transform;

    public AffineTransform getTransform() {
        return this.transform;
    }

    /**
     * Stores the given transform without copying, so it stays shared with the caller;
     * fromAffineTransform relies on this.
     */
    Matrix(AffineTransform transform) {
        this.transform = transform;
    }

    private void multiply(AffineTransform transform, int order) {
        multiply(this.getTransform(), transform, order);
    }

    public static void multiply(AffineTransform m1, AffineTransform m2, int order) {
        switch (order) {
            // concatenate makes m1 = m1 × m2, so m2 acts on points first: with m1 a translate by
            // (10,0) and m2 a scale by 2, point (1,1) becomes (2,2) and then (12,2).
            case MatrixOrder.PREPEND:
                m1.concatenate(m2);
                return;
            case MatrixOrder.APPEND:
                // preConcatenate makes m1 = m2 × m1, so m2 acts last: the same point becomes
                // (11,1) and then (22,2).
                m1.preConcatenate(m2);
                return;
            default:
                throw new ArgumentException("Value of 'order' is invalid");
        }
    }

    public static AffineTransform toAffineTransform(Matrix m) {
        return m == null ? null : m.getTransform();
    }

    public static Matrix fromAffineTransform(AffineTransform a) {
        return a == null ? null : new Matrix(a);
    }
}
