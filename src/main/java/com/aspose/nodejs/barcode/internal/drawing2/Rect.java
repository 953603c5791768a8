/*
 * Keeps a mutable rectangle as x, y, width and height, and derives the right and bottom edges as x
 * + width and y + height. It converts to and from RectangleF by ceiling, truncation or rounding,
 * and to and from java.awt.Rectangle. It also offers hit tests, intersection, union, inflation and
 * normalization. Many members are aliases for a core method such as fromLTRB, truncate, contains,
 * intersectsWith or copy. Instance methods that act change this rectangle, while the static forms
 * return new Rect objects and leave their inputs untouched. No method rejects a negative width or
 * height; isEmpty reports such a rectangle and normalize makes its sides positive.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.awt.Rectangle;

/**
 * A rectangle of integer location and size.
 */
@ApiAnnotation
public class Rect extends AnnotatedBase {
    /**
     * EMPTY and Empty are the same shared mutable object, with every field at zero.
     */
    public static final Rect EMPTY = new Rect();
    public static final Rect Empty = EMPTY;

    private int x;
    private int y;
    private int width;
    private int height;

    public Rect() {
    }

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rect(Point2 location, Size size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public Rect(Rect other) {
        this(other.x, other.y, other.width, other.height);
    }

    /**
     * Turns edges into a size: left 10, top 20, right 30 and bottom 50 give x 10, y 20, width 20
     * and height 30. A right edge left of the left edge gives a negative width.
     */
    public static Rect fromLTRB(int left, int top, int right, int bottom) {
        return new Rect(left, top, right - left, bottom - top);
    }

    public static Rect fromBounds(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static Rect fromCoords(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static Rect fromCorners(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static Rect of(int left, int top, int right, int bottom) {
        return fromLTRB(left, top, right, bottom);
    }

    public static Rect create(int x, int y, int width, int height) {
        return new Rect(x, y, width, height);
    }

    public static Rect fromRectangle(Rectangle r) {
        return new Rect(r.x, r.y, r.width, r.height);
    }

    public static Rectangle toRectangle(Rect r) {
        return new Rectangle(r.x, r.y, r.width, r.height);
    }

    public Rectangle toRectangle() {
        return toRectangle(this);
    }

    /**
     * Each of the four values is rounded on its own, not the edges: x 0.5 with width 1.0 gives x 1
     * and width 1, so the right edge moves from 1.5 to 2.
     */
    public static Rect ceiling(RectangleF value) {
        return new Rect((int) Math.ceil(value.getX()), (int) Math.ceil(value.getY()),
                (int) Math.ceil(value.getWidth()), (int) Math.ceil(value.getHeight()));
    }

    public static Rect truncate(RectangleF value) {
        return new Rect((int) value.getX(), (int) value.getY(), (int) value.getWidth(), (int) value.getHeight());
    }

    /**
     * Math.round on a float returns an int with halves rounded upward, so 2.5 becomes 3 and -2.5
     * becomes -2.
     */
    public static Rect round(RectangleF value) {
        return new Rect(Math.round(value.getX()), Math.round(value.getY()),
                Math.round(value.getWidth()), Math.round(value.getHeight()));
    }

    public static Rect fromRectangleF(RectangleF value) {
        return truncate(value);
    }

    public static Rect fromRectF(RectangleF value) {
        return truncate(value);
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getLeft() {
        return x;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    /**
     * Moves the left edge while the right edge stays fixed, so width must change before x is
     * overwritten: x 10 with width 20 (right 30), after setLeft(5), has width 25 and x 5, and the
     * right edge is still 30.
     */
    public void setLeft(int value) {
        width += x - value;
        x = value;
    }

    public void setTop(int value) {
        height += y - value;
        y = value;
    }

    public int left() {
        return x;
    }

    public int top() {
        return y;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /**
     * Uses plain int multiplication, so a very large width and height wrap around instead of
     * failing, and a single negative side gives a negative area.
     */
    public int getArea() {
        return width * height;
    }

    public Point2 getLocation() {
        return new Point2(x, y);
    }

    public void setLocation(Point2 value) {
        x = value.getX();
        y = value.getY();
    }

    public Size getSize() {
        return new Size(width, height);
    }

    public void setSize(Size value) {
        width = value.getWidth();
        height = value.getHeight();
    }

    public Point2 getLeftTop() {
        return new Point2(getLeft(), getTop());
    }

    public Point2 getRightTop() {
        return new Point2(getRight(), getTop());
    }

    public Point2 getLeftBottom() {
        return new Point2(getLeft(), getBottom());
    }

    public Point2 getRightBottom() {
        return new Point2(getRight(), getBottom());
    }

    /**
     * Integer division cuts toward zero: x 0 with width 5 gives a centre x of 2, and width -5
     * gives -2.
     */
    public Point2 getCenter() {
        return new Point2(x + width / 2, y + height / 2);
    }

    /**
     * Emptiness depends on size alone, so a zero-width rectangle at (5, 5) is empty even though it
     * does not equal EMPTY.
     */
    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /**
     * A half-open test: the left and top edges are inside and the right and bottom edges are not,
     * so (0, 0, 10, 10) contains (9, 9) but not (10, 10).
     */
    public boolean contains(int px, int py) {
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    public boolean contains(Point2 pt) {
        return contains(pt.getX(), pt.getY());
    }

    /**
     * Edges are inclusive here, so a rectangle contains itself and any rectangle that shares its
     * edges from inside.
     */
    public boolean contains(Rect rect) {
        return x <= rect.x && rect.x + rect.width <= x + width
                && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public boolean containsPoint(int px, int py) {
        return contains(px, py);
    }

    public boolean containsRect(Rect rect) {
        return contains(rect);
    }

    /**
     * Grows by w on the left and right and by h on the top and bottom, keeping the centre: (10,
     * 10, 4, 4) inflated by (2, 3) becomes (8, 7, 8, 10). Negative values shrink the rectangle.
     */
    public void inflate(int w, int h) {
        x -= w;
        y -= h;
        width += 2 * w;
        height += 2 * h;
    }

    public void inflate(Size size) {
        inflate(size.getWidth(), size.getHeight());
    }

    /**
     * Works on a copy, so rect stays unchanged.
     */
    public static Rect inflate(Rect rect, int w, int h) {
        Rect result = rect.copy();
        result.inflate(w, h);
        return result;
    }

    public void offset(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public void offset(Point2 pos) {
        offset(pos.getX(), pos.getY());
    }

    public void offsetBy(Point2 pos) {
        offset(pos.getX(), pos.getY());
    }

    /**
     * Uses strict comparisons, so rectangles that only share an edge do not intersect: (0, 0, 10,
     * 10) and (10, 0, 5, 5) give false.
     */
    public boolean intersectsWith(Rect rect) {
        return rect.x < x + width && x < rect.x + rect.width
                && rect.y < y + height && y < rect.y + rect.height;
    }

    public boolean intersects(Rect rect) {
        return intersectsWith(rect);
    }

    public boolean overlaps(Rect rect) {
        return intersectsWith(rect);
    }

    /**
     * Replaces this rectangle with the overlap, or with all zeros when there is none.
     */
    public void intersect(Rect rect) {
        intersect(this, rect).copyTo(this);
    }

    /**
     * The overlap of a and b, or EMPTY's value where they do not overlap.
     */
    public static Rect intersect(Rect a, Rect b) {
        int left = Math.max(a.x, b.x);
        int right = Math.min(a.x + a.width, b.x + b.width);
        int top = Math.max(a.y, b.y);
        int bottom = Math.min(a.y + a.height, b.y + b.height);
        // The >= tests accept touching rectangles: (0, 0, 10, 10) and (10, 0, 5, 5) give the
        // zero-width rectangle (10, 0, 0, 5) rather than the all-zero result.
        if (right >= left && bottom >= top)
            return new Rect(left, top, right - left, bottom - top);
        return new Rect();
    }

    /**
     * Returns the bounding box of both. An empty or all-zero input is not skipped, so the union of
     * (5, 5, 2, 2) with (0, 0, 0, 0) is (0, 0, 7, 7).
     */
    public static Rect union(Rect a, Rect b) {
        int left = Math.min(a.x, b.x);
        int right = Math.max(a.x + a.width, b.x + b.width);
        int top = Math.min(a.y, b.y);
        int bottom = Math.max(a.y + a.height, b.y + b.height);
        return new Rect(left, top, right - left, bottom - top);
    }

    /**
     * A copy with a non-negative width and height, covering the same area.
     */
    public Rect normalize() {
        // Swaps the edges of a negative side: (10, 10, -4, 6) has left 10 and right 6, and becomes
        // (6, 10, 4, 6).
        return fromLTRB(Math.min(getLeft(), getRight()), Math.min(getTop(), getBottom()),
                Math.max(getLeft(), getRight()), Math.max(getTop(), getBottom()));
    }

    public Rect normalized() {
        return normalize();
    }

    public void copyTo(Rect target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    /**
     * Every copy-style alias below returns a new Rect built here, independent of this one.
     */
    public Rect copy() {
        Rect result = new Rect();
        copyTo(result);
        return result;
    }

    public void cloneTo(Rect target) {
        copyTo(target);
    }

    public Rect duplicate() {
        return copy();
    }

    public RectangleF toRectangleF() {
        return RectangleF.fromRect(this);
    }

    public java.awt.Shape toShape() {
        return toRectangle();
    }

    public Rect getRectangle() {
        return copy();
    }

    public Rect getBounds() {
        return copy();
    }

    public Rect cloneValue() {
        return copy();
    }

    public Rect deepClone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when target is not a Rect.
        copyTo((Rect) target);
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
        // Any Rect, subclasses included, is equal when all four fields match.
        if (!(o instanceof Rect))
            return false;
        Rect r = (Rect) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    public static boolean areEqual(Rect left, Rect right) {
        return left.equals(right);
    }

    public static boolean isEqual(Rect left, Rect right) {
        return areEqual(left, right);
    }

    public static boolean isNotEqual(Rect left, Rect right) {
        return !areEqual(left, right);
    }

    @Override
    public int hashCode() {
        // Rotates y, width and height by different amounts before combining, so rectangles that
        // only swap field values usually hash apart; equal rectangles always hash alike.
        return x ^ ((y << 13) | (y >>> 19)) ^ ((width << 26) | (width >>> 6)) ^ ((height << 7) | (height >>> 25));
    }

    @Override
    public String toString() {
        // Produces text such as {X=1,Y=2,Width=3,Height=4}, with no spaces.
        return StringUtil.concatAll(new String[] {"{X=", Integer.toString(x), ",Y=", Integer.toString(y),
                ",Width=", Integer.toString(width), ",Height=", Integer.toString(height), "}"});
    }
}
