package com.aspose.nodejs.barcode.internal.spatial;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of items looked up by place: by distance from a point for ItemProvider items, by overlap
 * with a rectangle for Bounded items. Results keep the order in which the items were added.
 */
public class SpatialIndex<T> implements NeighborQuery<T> {
    private final List<T> items = new ArrayList<T>();

    public SpatialIndex() {
    }

    public SpatialIndex(List<? extends T> items) {
        this.items.addAll(items);
    }

    public void build(List<? extends T> source) {
        items.clear();
        items.addAll(source);
    }

    public void add(T item) {
        items.add(item);
    }

    public void insertAll(List<? extends T> source) {
        items.addAll(source);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public void clear() {
        items.clear();
    }

    public int size() {
        return items.size();
    }

    public List<T> items() {
        return new ArrayList<T>(items);
    }

    @Override
    public List<T> findWithin(Point2 center, double radius) {
        List<T> result = new ArrayList<T>();
        double limit = radius * radius;
        for (T item : items) {
            Point2 p = ((ItemProvider) item).getPoint();
            double dx = p.getX() - center.getX();
            double dy = p.getY() - center.getY();
            if (dx * dx + dy * dy <= limit)
                result.add(item);
        }
        return result;
    }

    /**
     * The other items within radius of item's point; item itself is left out.
     */
    @Override
    public List<T> findWithin(T item, double radius) {
        List<T> result = findWithin(((ItemProvider) item).getPoint(), radius);
        result.remove(item);
        return result;
    }

    /**
     * The items whose bounds overlap area grown by margin on every side.
     */
    public List<T> query(Rect area, int margin) {
        Rect grown = Rect.inflate(area, margin, margin);
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            Rect bounds = ((Bounded) item).getBounds();
            if (bounds.getLeft() <= grown.getRight() && grown.getLeft() <= bounds.getRight()
                    && bounds.getTop() <= grown.getBottom() && grown.getTop() <= bounds.getBottom())
                result.add(item);
        }
        return result;
    }
}
