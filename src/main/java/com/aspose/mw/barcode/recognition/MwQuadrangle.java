package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.Quadrangle;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * class that is intended to map results coordinates.
 */

public class MwQuadrangle extends MwJavaWrapper<Quadrangle> {
    /**
     * One shared instance built with the no-argument constructor, the same object for every
     * caller.
     */
    public static final Quadrangle EMPTY = new Quadrangle();

    public MwQuadrangle(Point leftTop, Point rightTop, Point rightBottom, Point leftBottom)
            throws MwBarcodeException {
        super(new Quadrangle(leftTop, rightTop, rightBottom, leftBottom));
    }

    /**
     * Parses text such as "[10,20]" into Point(10, 20). Spaces around a number make
     * Integer.parseInt throw NumberFormatException, and text without a comma throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Point parsePoint(String str) {
        // replaceAll takes regular expressions, so the opening bracket must be escaped. A lone "]"
        // is matched literally.
        str = str.replaceAll("\\[", "").replaceAll("]", "");
        var coordinatePair = str.split(",");
        return new Point(Integer.parseInt(coordinatePair[0]), Integer.parseInt(coordinatePair[1]));
    }

    public MwQuadrangle(Quadrangle nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Passes the other wrapper's native object itself rather than building a new one. clone() is
     * the method that builds a new Quadrangle.
     */
    public MwQuadrangle(MwQuadrangle other) throws MwBarcodeException {
        super(other.getNativeObject());
    }

    /**
     * Returns the Left Top Corner of Barcode
     */
    public Point getLeftTop() {
        return getNativeObject().getLeftTop();
    }

    public void setLeftTop(Point value) {
        getNativeObject().setLeftTop(value);
    }

    /**
     * Returns the Right Top Corner of Barcode
     */
    public Point getRightTop() {
        return getNativeObject().getRightTop();
    }

    public void setRightTop(Point value) {
        getNativeObject().setRightTop(value);
    }

    /**
     * Returns the Right Bottom Corner of Barcode
     */
    public Point getRightBottom() {
        return getNativeObject().getRightBottom();
    }

    public void setRightBottom(Point value) {
        getNativeObject().setRightBottom(value);
    }

    /**
     * Returns the Left Bottom Corner of Barcode
     */
    public Point getLeftBottom() {
        return getNativeObject().getLeftBottom();
    }

    public void setLeftBottom(Point value) {
        getNativeObject().setLeftBottom(value);
    }

    /**
     * Check quadrangle is empty
     * 
     * @return true if the quadrangle is empty; otherwise false
     */
    public boolean isEmpty() {
        return getNativeObject().isEmpty();
    }

    /**
     * Check point if the object is inside the quadrangle
     * 
     * @param pt Point object to contain in the quadrangle
     * @return true if the point is contained in the quadrangle; otherwise false
     */
    public boolean contains(Point pt) {
        return getNativeObject().containsPoint(pt);
    }

    /**
     * Check point if the object is inside the quadrangle
     * 
     * @param x coordinate Point object to contain in the quadrangle
     * @param y coordinate Point object to contain in the quadrangle
     * @return true if the point is contained in the quadrangle; otherwise false
     */
    public boolean contains(int x, int y) {
        // Identical to contains(Point) for the same coordinates.
        return contains(new Point(x, y));
    }

    /**
     * Check quadrangle if the object is inside the quadrangle
     * 
     * @param quad - Quadrangle object to contain in the quadrangle
     * @return true if the quadrangle is contained in the quadrangle; otherwise false
     */
    public boolean contains(MwQuadrangle quad) {
        return contains(quad.getLeftTop()) && contains(quad.getRightTop()) && contains(quad.getRightBottom())
                && contains(quad.getLeftBottom());
    }

    /**
     * Check quadrangle if the object is inside the quadrangle
     * 
     * @param rect - rectangle object to contain in the quadrangle
     * @return true if the rectangle is contained in the quadrangle; otherwise false
     */
    public boolean contains(Rectangle rect) {
        return contains(rect.x, rect.y) && contains(rect.x + rect.width, rect.y)
                && contains(rect.x + rect.width, rect.y + rect.height) && contains(rect.x, rect.y + rect.height);
    }

    /**
     * @ignore
     */
    public boolean equals(MwQuadrangle obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * @ignore
     */
    public static boolean op_Equality(MwQuadrangle a, MwQuadrangle b) {
        return a.getNativeObject().equals(b.getNativeObject());
    }

    /**
     * @ignore
     */
    public static boolean op_Inequality(Quadrangle a, Quadrangle b) {
        // Compares the four corners of the Quadrangle returned by copy() on each argument. Both arguments
        // must be non-null.
        return !areCornersEqual(a.copy(), b.copy());
    }

    /**
     * @ignore
     */
    @Override
    public int hashCode() {
        // XOR ignores order, so swapping two corners gives the same hash. Equal corners cancel: if
        // leftTop equals rightTop, both drop out.
        return 0x1f ^ getLeftTop().hashCode() ^ getRightTop().hashCode() ^ getRightBottom().hashCode()
                ^ getLeftBottom().hashCode();
    }

    /**
     * @ignore
     */
    @Override
    public String toString() {
        return getNativeObject().toString();
    }

    /**
     * @ignore
     */
    private static boolean areCornersEqual(Quadrangle a, Quadrangle b) {
        return a.getLeftTop().equals(b.getLeftTop()) && a.getRightTop().equals(b.getRightTop())
                && a.getRightBottom().equals(b.getRightBottom()) && a.getLeftBottom().equals(b.getLeftBottom());
    }

    /**
     * gets bounding rectangle of quadrilateral
     * 
     * @return Rectangle
     */
    public Rectangle getBoundingRectangle() {
        return getNativeObject().toRectangle();
    }

    /**
     * @ignore
     */
    @Override
    public MwQuadrangle clone() {
        try {
            // Passes the four current corners into a new Quadrangle, so the clone gets its own native
            // object.
            return new MwQuadrangle(new Quadrangle(getNativeObject().getLeftTop(), getNativeObject().getRightTop(),
                    getNativeObject().getRightBottom(), getNativeObject().getLeftBottom()));
        } catch (MwBarcodeException e) {
            // Returns null instead of throwing if the new wrapper cannot be constructed.
            return null;
        }
    }

    /**
     * @ignore
     */
    public static boolean equals(Quadrangle a, Quadrangle b) {
        return a.equals(b);
    }

    /**
     * @ignore
     */
    @Override
    protected void init() throws MwBarcodeException {

    }
}
