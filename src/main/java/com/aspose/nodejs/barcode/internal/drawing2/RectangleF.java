package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.math.ApiAnnotation;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;
import com.aspose.nodejs.barcode.internal.reflection.AnnotatedBase;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle of floating-point location and size.
 */
@ApiAnnotation
public class RectangleF extends AnnotatedBase {
    public static final RectangleF EMPTY = new RectangleF();
    public static final RectangleF Empty = EMPTY;

    private float x;
    private float y;
    private float width;
    private float height;

    public RectangleF() {
    }

    public RectangleF(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public RectangleF(PointF location, SizeF size) {
        this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
    }

    public RectangleF(RectangleF other) {
        this(other.x, other.y, other.width, other.height);
    }

    public static RectangleF fromLTRB(float left, float top, float right, float bottom) {
        return new RectangleF(left, top, right - left, bottom - top);
    }

    public static RectangleF fromRect(Rect r) {
        return new RectangleF(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public static Shape toShape(RectangleF r) {
        return new Rectangle2D.Float(r.x, r.y, r.width, r.height);
    }

    public static RectangleF fromRectangle2D(Rectangle2D r) {
        return new RectangleF((float) r.getX(), (float) r.getY(), (float) r.getWidth(), (float) r.getHeight());
    }

    public static Rectangle2D.Float toRectangle2D(RectangleF r) {
        return new Rectangle2D.Float(r.x, r.y, r.width, r.height);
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

    public float getWidth() {
        return width;
    }

    public void setWidth(float value) {
        width = value;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float value) {
        height = value;
    }

    public float getLeft() {
        return x;
    }

    public float getTop() {
        return y;
    }

    public float getRight() {
        return x + width;
    }

    public float getBottom() {
        return y + height;
    }

    public PointF getLocation() {
        return new PointF(x, y);
    }

    public void setLocation(PointF value) {
        x = value.getX();
        y = value.getY();
    }

    public SizeF getSize() {
        return new SizeF(width, height);
    }

    public void setSize(SizeF value) {
        width = value.getWidth();
        height = value.getHeight();
    }

    public PointF getCenter() {
        return new PointF(x + width / 2f, y + height / 2f);
    }

    public boolean isEmpty() {
        return width <= 0f || height <= 0f;
    }

    public boolean contains(float px, float py) {
        return x <= px && px < x + width && y <= py && py < y + height;
    }

    public boolean contains(PointF pt) {
        return contains(pt.getX(), pt.getY());
    }

    public boolean contains(RectangleF rect) {
        return x <= rect.x && rect.x + rect.width <= x + width
                && y <= rect.y && rect.y + rect.height <= y + height;
    }

    public void inflate(float w, float h) {
        x -= w;
        y -= h;
        width += 2 * w;
        height += 2 * h;
    }

    public void inflate(SizeF size) {
        inflate(size.getWidth(), size.getHeight());
    }

    public static RectangleF inflate(RectangleF rect, float w, float h) {
        RectangleF result = rect.copy();
        result.inflate(w, h);
        return result;
    }

    public void grow(int w, int h) {
        inflate(w, h);
    }

    public void offset(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void offset(PointF pos) {
        offset(pos.getX(), pos.getY());
    }

    public boolean intersectsWith(RectangleF rect) {
        return rect.x < x + width && x < rect.x + rect.width
                && rect.y < y + height && y < rect.y + rect.height;
    }

    public boolean intersects(RectangleF rect) {
        return intersectsWith(rect);
    }

    public void intersect(RectangleF rect) {
        intersect(this, rect).copyTo(this);
    }

    /**
     * The overlap of a and b, or an empty rectangle where they do not overlap.
     */
    public static RectangleF intersect(RectangleF a, RectangleF b) {
        float left = Math.max(a.x, b.x);
        float right = Math.min(a.x + a.width, b.x + b.width);
        float top = Math.max(a.y, b.y);
        float bottom = Math.min(a.y + a.height, b.y + b.height);
        if (right >= left && bottom >= top)
            return new RectangleF(left, top, right - left, bottom - top);
        return new RectangleF();
    }

    public static RectangleF union(RectangleF a, RectangleF b) {
        float left = Math.min(a.x, b.x);
        float right = Math.max(a.x + a.width, b.x + b.width);
        float top = Math.min(a.y, b.y);
        float bottom = Math.max(a.y + a.height, b.y + b.height);
        return new RectangleF(left, top, right - left, bottom - top);
    }

    public void copyTo(RectangleF target) {
        target.x = x;
        target.y = y;
        target.width = width;
        target.height = height;
    }

    public RectangleF copy() {
        RectangleF result = new RectangleF();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((RectangleF) target);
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
        if (!(o instanceof RectangleF))
            return false;
        RectangleF r = (RectangleF) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    public static boolean areEqual(RectangleF left, RectangleF right) {
        return left.equals(right);
    }

    public static boolean isEqual(RectangleF left, RectangleF right) {
        return areEqual(left, right);
    }

    public static boolean isNotEqual(RectangleF left, RectangleF right) {
        return !areEqual(left, right);
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) ^ Integer.rotateLeft(Float.floatToIntBits(y), 13)
                ^ Integer.rotateLeft(Float.floatToIntBits(width), 26) ^ Integer.rotateLeft(Float.floatToIntBits(height), 7);
    }

    @Override
    public String toString() {
        return StringUtil.concatAll(new String[] {"{X=", Float.toString(x), ",Y=", Float.toString(y),
                ",Width=", Float.toString(width), ",Height=", Float.toString(height), "}"});
    }
}
