/*
 * Represents a four-cornered region by its left-top, right-top, right-bottom and left-bottom
 * points, and answers containment and intersection questions about it. Every constructor, getter
 * and setter copies the java.awt.Point it receives or returns, so callers cannot change a stored
 * corner through a shared reference. Geometry tests rebuild the corners into an IntQuad and
 * delegate to GeometryUtils. Equality, hashing and isEmpty compare the four corners position by
 * position.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.imaging.BoundingBox;
import com.aspose.nodejs.barcode.internal.imaging.GeometryUtils;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.background.Threadsafe;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class Quadrangle {

    private java.awt.Point leftTop;
    private java.awt.Point rightTop;
    private java.awt.Point rightBottom;
    private java.awt.Point leftBottom;

    public Quadrangle() {
        this(new java.awt.Point(0, 0), new java.awt.Point(0, 0), new java.awt.Point(0, 0), new java.awt.Point(0, 0));
    }

    /**
     * A null corner is rejected with NullPointerException by the Point copy constructor; the
     * fields are first filled with fresh points and then replaced with copies of the arguments.
     */
    public Quadrangle(java.awt.Point leftTop, java.awt.Point rightTop, java.awt.Point rightBottom, java.awt.Point leftBottom) {
        this.leftTop = new java.awt.Point();
        this.rightTop = new java.awt.Point();
        this.rightBottom = new java.awt.Point();
        this.leftBottom = new java.awt.Point();
        setLeftTop(new java.awt.Point(leftTop));
        setRightTop(new java.awt.Point(rightTop));
        setRightBottom(new java.awt.Point(rightBottom));
        setLeftBottom(new java.awt.Point(leftBottom));
    }

    public java.awt.Point getLeftTop() {
        return new java.awt.Point(leftTop);
    }

    public void setLeftTop(java.awt.Point value) {
        leftTop = new java.awt.Point(value);
    }

    public java.awt.Point getRightTop() {
        return new java.awt.Point(rightTop);
    }

    public void setRightTop(java.awt.Point value) {
        rightTop = new java.awt.Point(value);
    }

    public java.awt.Point getRightBottom() {
        return new java.awt.Point(rightBottom);
    }

    public void setRightBottom(java.awt.Point value) {
        rightBottom = new java.awt.Point(value);
    }

    public java.awt.Point getLeftBottom() {
        return new java.awt.Point(leftBottom);
    }

    public void setLeftBottom(java.awt.Point value) {
        leftBottom = new java.awt.Point(value);
    }

    @Threadsafe(threadsafe = false)
    public boolean isEmpty() {
        // Compares against a copy of the shared empty instance, which is built with all four
        // corners at (0,0), so a quadrangle is empty when each of its corners matches empty's
        // corner in the same position.
        return this.equals(Quadrangle.empty.copy());
    }

    public boolean containsPoint(java.awt.Point point) {
        return GeometryUtils.quadContainsPoint(new com.aspose.nodejs.barcode.internal.imaging.IntQuad(new java.awt.Point(getLeftTop()), new java.awt.Point(getRightTop()), new java.awt.Point(getRightBottom()), new java.awt.Point(getLeftBottom())), Point2.fromPoint(point));
    }

    public boolean containsCoordinates(int x, int y) {
        return containsPoint(new java.awt.Point(x, y));
    }

    /**
     * Both shapes are passed as IntQuads, with a tolerance of 0.0.
     */
    public boolean intersects(Quadrangle rect) {
        return GeometryUtils.quadsIntersect(new com.aspose.nodejs.barcode.internal.imaging.IntQuad(new java.awt.Point(getLeftTop()), new java.awt.Point(getRightTop()), new java.awt.Point(getRightBottom()), new java.awt.Point(getLeftBottom())), new com.aspose.nodejs.barcode.internal.imaging.IntQuad(new java.awt.Point(rect.getLeftTop()), new java.awt.Point(rect.getRightTop()), new java.awt.Point(rect.getRightBottom()), new java.awt.Point(rect.getLeftBottom())), 0.0);
    }

    public boolean intersectsRectangle(java.awt.Rectangle rect) {
        // The rectangle becomes a clockwise quad that starts at its origin: Rectangle(10, 20, 30,
        // 40) gives the corners (10,20), (40,20), (40,60) and (10,60).
        return GeometryUtils.quadsIntersect(new com.aspose.nodejs.barcode.internal.imaging.IntQuad(new java.awt.Point(getLeftTop()), new java.awt.Point(getRightTop()), new java.awt.Point(getRightBottom()), new java.awt.Point(getLeftBottom())), new com.aspose.nodejs.barcode.internal.imaging.IntQuad(new java.awt.Point(rect.x, rect.y), new java.awt.Point(rect.width + rect.x, rect.y), new java.awt.Point(rect.width + rect.x, rect.height + rect.y), new java.awt.Point(rect.x, rect.height + rect.y)), 0.0);
    }

    public static final Quadrangle empty = new Quadrangle();

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Quadrangle)) {
            return false;
        }

        Quadrangle other = ((Quadrangle) object);
        // Corners are matched by role, so the same four points assigned to different corners are
        // not equal.
        return (getLeftTop().equals(other.getLeftTop())) &&
                (getRightTop().equals(other.getRightTop())) &&
                (getRightBottom().equals(other.getRightBottom())) &&
                (getLeftBottom().equals(other.getLeftBottom()));
    }

    @Override
    public int hashCode() {
        // Equal quadrangles get equal hashes; quadrangles whose corners are permuted also collide
        // under XOR.
        return 31 ^ getLeftTop().hashCode() ^ getRightTop().hashCode() ^ getRightBottom().hashCode() ^ getLeftBottom().hashCode();
    }

    @Override
    public String toString() {
        return StringUtil.format("LeftTop = {0}, RightTop = {1}, RightBottom = {2}, LeftBottom = {3}",
                new Object[]{TypeUtil.boxing(getLeftTop()), TypeUtil.boxing(getRightTop()), TypeUtil.boxing(getRightBottom()), TypeUtil.boxing(getLeftBottom())});
    }

    public java.awt.Rectangle toRectangle() {
        // The result is whatever BoundingBox reports for the four corners, converted to a
        // java.awt.Rectangle.
        return new BoundingBox(new com.aspose.nodejs.barcode.internal.drawing2.Point2[]{Point2.fromPoint(getLeftTop()), Point2.fromPoint(getRightTop()), Point2.fromPoint(getRightBottom()), Point2.fromPoint(getLeftBottom())}).toRect().toRectangle();
    }

    public Quadrangle copy() {
        // Starts from an origin quadrangle and replaces every corner with a copy of this one's, so
        // the result shares no Point with the source.
        Quadrangle ret = new Quadrangle();
        ret.leftTop = new java.awt.Point(this.leftTop);
        ret.rightTop = new java.awt.Point(this.rightTop);
        ret.leftBottom = new java.awt.Point(this.leftBottom);
        ret.rightBottom = new java.awt.Point(this.rightBottom);
        return ret;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy(), which throws nothing, so the declared CloneNotSupportedException does
        // not arise on this path.
        return this.copy();
    }
}
