/*
 * Holds a mutable pair of int coordinates and offers conversions to and from PointF and
 * java.awt.Point, arithmetic with Size, and value-style copying, equality and hashing. Many
 * methods are aliases that delegate to a few core members: offset for moving, truncate for
 * float-to-int conversion, copyTo for copying and equals for comparison. Instances are mutable, so
 * copy a point before sharing it when its owner may still change it.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

/**
 * An ordered pair of integer x- and y-coordinates that defines a point in a 2-D plane.
 */
@ApiAnnotation
public class Point2 extends AnnotatedBase {
    /**
     * EMPTY, ORIGIN and ZERO are one shared object; since Point2 has setters, a change made
     * through any of them shows through all three.
     */
    public static final Point2 EMPTY = new Point2();
    public static final Point2 ORIGIN = EMPTY;
    public static final Point2 ZERO = EMPTY;
    /**
     * Both coordinates are Integer.MIN_VALUE; unlike EMPTY, isEmpty returns false for it.
     */
    public static final Point2 INVALID = new Point2(Integer.MIN_VALUE, Integer.MIN_VALUE);

    private int x;
    private int y;

    public Point2() {
    }

    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The width becomes x and the height becomes y.
     */
    public Point2(Size size) {
        this(size.getWidth(), size.getHeight());
    }

    public Point2(Point2 point) {
        this(point.x, point.y);
    }

    public int getX() {
        return x;
    }

    public void setX(int value) {
        x = value;
    }

    public int getY() {
        return y;
    }

    public void setY(int value) {
        y = value;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    /**
     * Copies p's coordinates into this point; p itself is not kept, so later changes to p do not
     * reach this one.
     */
    public void set(Point2 p) {
        p.copyTo(this);
    }

    public void setLocation(Point2 p) {
        p.copyTo(this);
    }

    public boolean isEmpty() {
        return x == 0 && y == 0;
    }

    /**
     * Moves the point in place with plain int addition, which wraps around on overflow instead of
     * failing.
     */
    public void offset(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public void offset(Point2 p) {
        offset(p.x, p.y);
    }

    public void translate(int dx, int dy) {
        offset(dx, dy);
    }

    public void offsetBy(Point2 p) {
        offset(p.x, p.y);
    }

    public void offsetBy(Size size) {
        offset(size.getWidth(), size.getHeight());
    }

    public static Point2 add(Point2 pt, Size sz) {
        return new Point2(pt.x + sz.getWidth(), pt.y + sz.getHeight());
    }

    public static Point2 subtract(Point2 pt, Size sz) {
        return new Point2(pt.x - sz.getWidth(), pt.y - sz.getHeight());
    }

    /**
     * Each coordinate is rounded on its own: for (2.5, -2.5), ceiling gives (3, -2), round gives
     * (3, -2) because Math.round takes halves upward, and truncate gives (2, -2) because the cast
     * cuts toward zero.
     */
    public static Point2 ceiling(PointF value) {
        return new Point2((int) Math.ceil(value.getX()), (int) Math.ceil(value.getY()));
    }

    public static Point2 round(PointF value) {
        return new Point2(Math.round(value.getX()), Math.round(value.getY()));
    }

    public static Point2 truncate(PointF value) {
        return new Point2((int) value.getX(), (int) value.getY());
    }

    public PointF toFloat() {
        return new PointF(x, y);
    }

    public PointF toPointF() {
        return new PointF(x, y);
    }

    public Point2 toPoint() {
        return copy();
    }

    public static PointF toPointF(Point2 p) {
        return new PointF(p.x, p.y);
    }

    public static PointF toFloatPoint(Point2 p) {
        return toPointF(p);
    }

    public static PointF asPointF(Point2 p) {
        return toPointF(p);
    }

    /**
     * Converts by truncation, not rounding, so (1.9, -1.9) becomes (1, -1).
     */
    public static Point2 fromPointF(PointF p) {
        return truncate(p);
    }

    public static Point2 toPoint(PointF p) {
        return truncate(p);
    }

    public static Point2 fromPoint(java.awt.Point p) {
        return new Point2(p.x, p.y);
    }

    public static Point2 fromAwtPoint(java.awt.Point p) {
        return fromPoint(p);
    }

    public static java.awt.Point toAwtPoint(Point2 p) {
        return new java.awt.Point(p.x, p.y);
    }

    public static Point2 copyOf(Point2 p) {
        return p.copy();
    }

    public static Point2 of(Point2 p) {
        return p.copy();
    }

    public static Point2 wrap(Point2 p) {
        return p.copy();
    }

    public void copyTo(Point2 target) {
        target.x = x;
        target.y = y;
    }

    /**
     * Returns a new, independent point; changes to the result leave this one untouched.
     */
    public Point2 copy() {
        Point2 result = new Point2();
        copyTo(result);
        return result;
    }

    public Point2 cloneValue() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a Point2.
        copyTo((Point2) target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(Point2 point) {
        return point.x == x && point.y == y;
    }

    @Override
    public boolean equals(Object o) {
        // Null is unequal and the same instance is equal; otherwise any Point2, subclasses
        // included, is compared by x and y.
        if (TypeUtils.areSame(null, o))
            return false;
        if (TypeUtils.areSame(this, o))
            return true;
        if (!(o instanceof Point2))
            return false;
        return isSameAs((Point2) o);
    }

    public static boolean areEqual(Point2 left, Point2 right) {
        return left.equals(right);
    }

    public static boolean isEqual(Point2 left, Point2 right) {
        return areEqual(left, right);
    }

    public static boolean equal(Point2 left, Point2 right) {
        return areEqual(left, right);
    }

    public static boolean isSame(Point2 left, Point2 right) {
        return areEqual(left, right);
    }

    public static boolean equalsPoint(Point2 left, Point2 right) {
        return areEqual(left, right);
    }

    public static boolean notEquals(Point2 left, Point2 right) {
        return !areEqual(left, right);
    }

    public static boolean differs(Point2 left, Point2 right) {
        return !areEqual(left, right);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal points give equal hashes, but mirrored points
        // collide: (3, 5) and (5, 3) both give 6, and every point whose x equals its y gives 0.
        return x ^ y;
    }

    @Override
    public String toString() {
        // Produces text such as {X=3,Y=5}, with no space after the comma, unlike PointF.
        return StringUtil.concatAll(new String[] {"{X=", Integer.toString(x), ",Y=", Integer.toString(y), "}"});
    }
}
