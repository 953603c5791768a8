/*
 * Region keeps one java.awt.geom.Area and exposes it as a Shape. Constructors convert a rectangle,
 * path or shape into that area. The set operations change it in place through Area's add,
 * intersect, subtract and exclusiveOr, except complementWith, which swaps in a new Area. The
 * infinite state is a fixed square that isInfinite compares against a fresh copy. The
 * GraphicsRenderer parameters are never read.
 */
package com.aspose.nodejs.barcode.internal.drawing2;

import com.aspose.nodejs.barcode.internal.drawing3.GraphicsPath;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * An area of the drawing surface made of rectangles and paths. A new region is infinite: it
 * covers the largest rectangle that a surface can address.
 */
public class Region implements Shape {
    /**
     * With the size below, the infinite square runs from -4194304 to 4194304 on both axes.
     */
    private static final float INFINITE_LOCATION = -4194304f;
    private static final float INFINITE_SIZE = 8388608f;

    /**
     * This is the only state. toArea hands out this same object, so changes made through it change
     * the region.
     */
    private Area area;

    public Region() {
        makeInfinite();
    }

    public Region(RectangleF rect) {
        area = new Area(RectangleF.toShape(rect));
    }

    public Region(Rect rect) {
        area = new Area(rect.toRectangle());
    }

    public Region(GraphicsPath path) {
        area = new Area(GraphicsPath.toShape(path));
    }

    public Region(Shape shape) {
        area = new Area(shape);
    }

    private static Area infiniteArea() {
        return new Area(new Rectangle2D.Float(INFINITE_LOCATION, INFINITE_LOCATION, INFINITE_SIZE, INFINITE_SIZE));
    }

    public void makeInfinite() {
        area = infiniteArea();
    }

    public void makeEmpty() {
        area = new Area();
    }

    public void clear() {
        makeEmpty();
    }

    public boolean isInfinite(GraphicsRenderer g) {
        // Area.equals compares geometry, so this holds only for the exact square. After
        // intersecting with any smaller rectangle or translating, it is false.
        return area.equals(infiniteArea());
    }

    public boolean matches(GraphicsRenderer g) {
        return isInfinite(g);
    }

    public boolean isEmpty(GraphicsRenderer g) {
        return area.isEmpty();
    }

    public boolean isVisible(float x, float y) {
        return area.contains(x, y);
    }

    public Area toArea() {
        return area;
    }

    public GraphicsPath getPath() {
        return GraphicsPath.fromObject(area);
    }

    public RectangleF getBounds(GraphicsRenderer g) {
        return RectangleF.fromRectangle2D(area.getBounds2D());
    }

    public void unionWith(Region region) {
        area.add(region.area);
    }

    public void intersectWith(Region region) {
        area.intersect(region.area);
    }

    public void xorWith(Region region) {
        area.exclusiveOr(region.area);
    }

    public void excludeWith(Region region) {
        area.subtract(region.area);
    }

    /**
     * Leaves the part of region that lies outside this region.
     */
    public void complementWith(Region region) {
        // region's area is copied first, so the argument region is left unchanged. Example: this
        // is (0,0,10,10) and region is (5,0,10,10), so the result covers x 10 to 15 and y 0 to 10.
        Area result = new Area(region.area);
        result.subtract(area);
        area = result;
    }

    public void union(RectangleF rect) {
        area.add(new Area(RectangleF.toShape(rect)));
    }

    public void intersect(RectangleF rect) {
        area.intersect(new Area(RectangleF.toShape(rect)));
    }

    public void exclude(RectangleF rect) {
        area.subtract(new Area(RectangleF.toShape(rect)));
    }

    public void union(Rect rect) {
        area.add(new Area(rect.toRectangle()));
    }

    public void addRect(Rect rect) {
        // This does the same thing as union(Rect).
        area.add(new Area(rect.toRectangle()));
    }

    public void transform(AffineTransform transform) {
        area.transform(transform);
    }

    public void translate(float dx, float dy) {
        // The offset moves every point; for example, (1,1) with dx 2 and dy 3 becomes (3,4).
        area.transform(AffineTransform.getTranslateInstance(dx, dy));
    }

    public Region copy() {
        // new Region() first builds an infinite area, which is then replaced. Wrapping in new Area
        // keeps later operations on the copy from touching this region.
        Region result = new Region();
        result.area = new Area(area);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && ((Region) o).area.equals(area);
    }

    @Override
    public int hashCode() {
        // Equal areas have equal integer bounds, so this hash agrees with equals.
        return area.getBounds().hashCode();
    }

    public static boolean areEqual(Region left, Region right) {
        // Two nulls count as equal; one null and one region do not.
        return left == null ? right == null : left.equals(right);
    }

    @Override
    public Rectangle getBounds() {
        return area.getBounds();
    }

    @Override
    public Rectangle2D getBounds2D() {
        return area.getBounds2D();
    }

    @Override
    public boolean contains(double x, double y) {
        return area.contains(x, y);
    }

    @Override
    public boolean contains(Point2D p) {
        return area.contains(p);
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return area.intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return area.intersects(r);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return area.contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return area.contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        // The iterator walks the area's current outline, so it reflects every operation applied so
        // far.
        return area.getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return area.getPathIterator(at, flatness);
    }
}
