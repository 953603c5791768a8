/*
 * Holds a mutable pair of float coordinates with the same value-style behavior as Point2: copying
 * through copyTo, comparison through equals, and arithmetic with Size and SizeF that returns new
 * points. Several assign and copy methods are aliases that copy another point's coordinates into
 * this one. Conversions reach Point2 through fromPoint, and java.awt.geom.Point2D.Float through
 * toPoint2D.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * An ordered pair of floating-point x- and y-coordinates that defines a point in a 2-D plane.
 */
@ApiAnnotation
public class PointF extends AnnotatedBase {
    /**
     * EMPTY, ORIGIN and ZERO are one shared mutable object, whereas getEmpty returns a fresh point
     * on each call.
     */
    public static final PointF EMPTY = new PointF();
    public static final PointF ORIGIN = EMPTY;
    public static final PointF ZERO = EMPTY;

    private float x;
    private float y;

    public PointF() {
    }

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Narrows each double to float, so any precision beyond float is lost.
     */
    public PointF(double x, double y) {
        this((float) x, (float) y);
    }

    public PointF(PointF point) {
        this(point.x, point.y);
    }

    public static PointF getEmpty() {
        return new PointF();
    }

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    /**
     * Copies p's coordinates into this point without keeping a reference to p.
     */
    public void set(PointF p) {
        p.copyTo(this);
    }

    public void assign(PointF p) {
        p.copyTo(this);
    }

    public void assignFrom(PointF p) {
        p.copyTo(this);
    }

    public void copyFrom(PointF p) {
        p.copyTo(this);
    }

    public void setFrom(PointF p) {
        p.copyTo(this);
    }

    /**
     * Because -0f == 0f is true, a point at (-0, 0) also counts as empty.
     */
    public boolean isEmpty() {
        return x == 0f && y == 0f;
    }

    public static PointF add(PointF pt, SizeF sz) {
        return new PointF(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    /**
     * The int width and height are widened to float before adding, so (1.5, 2.5) plus a Size of 2
     * by 3 gives (3.5, 5.5).
     */
    public static PointF add(PointF pt, Size sz) {
        return new PointF(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    public static PointF subtract(PointF pt, SizeF sz) {
        return new PointF(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    public static PointF subtract(PointF pt, Size sz) {
        return new PointF(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    public static PointF fromPoint(Point2 p) {
        return new PointF(p.getX(), p.getY());
    }

    public static PointF fromPoint2(Point2 p) {
        return fromPoint(p);
    }

    /**
     * A null array gives null and an empty array gives an empty array. Each element is converted
     * on its own, so a null element throws NullPointerException in fromPoint.
     */
    public static PointF[] fromPoints(Point2[] points) {
        if (points == null)
            return null;
        PointF[] result = new PointF[points.length];
        for (int i = 0; i < points.length; i++)
            result[i] = fromPoint(points[i]);
        return result;
    }

    public java.awt.geom.Point2D.Float toPoint2D() {
        return new java.awt.geom.Point2D.Float(x, y);
    }

    public void copyTo(PointF target) {
        target.x = x;
        target.y = y;
    }

    /**
     * Returns a new point with the same coordinates; later changes to either point do not affect
     * the other.
     */
    public PointF copy() {
        PointF result = new PointF();
        copyTo(result);
        return result;
    }

    public PointF duplicate() {
        return copy();
    }

    public PointF cloneValue() {
        return copy();
    }

    public PointF toPointF() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((PointF) target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object o) {
        if (TypeUtils.areSame(null, o))
            return false;
        if (TypeUtils.areSame(this, o))
            return true;
        // Any PointF, subclasses included, is compared by exact float equality of x and y, with no
        // tolerance.
        if (!(o instanceof PointF))
            return false;
        PointF that = (PointF) o;
        return that.x == x && that.y == y;
    }

    public static boolean areEqual(PointF left, PointF right) {
        return left.equals(right);
    }

    public static boolean isEqual(PointF left, PointF right) {
        return areEqual(left, right);
    }

    public static boolean isSame(PointF left, PointF right) {
        return areEqual(left, right);
    }

    public static boolean isSamePoint(PointF left, PointF right) {
        return areEqual(left, right);
    }

    public static boolean notEquals(PointF left, PointF right) {
        return !areEqual(left, right);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // Produces text such as {X=1.5, Y=2.0}, with a space after the comma, using Float.toString
        // for each value.
        return StringUtil.concatAll(new String[] {"{X=", Float.toString(x), ", Y=", Float.toString(y), "}"});
    }
}
