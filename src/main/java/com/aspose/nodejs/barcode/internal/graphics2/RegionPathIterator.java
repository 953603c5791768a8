/*
 * Walks a RectangleRegion's outline by chaining the path iterators of its rectangles in array
 * order, all through the same transform. It switches to the next rectangle's iterator as soon as
 * the current one is exhausted, and it reports the non-zero winding rule.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public final class RegionPathIterator implements PathIterator
{
    private RectangleRegion region;
    private AffineTransform transform;
    private int index;
    private PathIterator current;
    
    public RegionPathIterator(final RectangleRegion rgn, final AffineTransform tr) {
        this.index = 0;
        this.region = rgn;
        this.transform = tr;
        if (this.index < this.region.rects.length) {
            this.current = this.region.rects[this.index].getPathIterator(this.transform);
        }
    }
    
    @Override
    public int getWindingRule() {
        return 1;
    }
    
    /**
     * Because next switches iterators at once, current is finished only on the last rectangle. So
     * this is true only past the end or once the last rectangle's path is used up, and an empty
     * region is done immediately.
     */
    @Override
    public boolean isDone() {
        if (this.index >= this.region.rects.length) {
            return true;
        }
        if (!this.current.isDone()) {
            return false;
        }
        if (this.index + 1 >= this.region.rects.length) {
            return true;
        }
        return false;
    }
    
    @Override
    public void next() {
        if (this.index >= this.region.rects.length) {
            return;
        }
        this.current.next();
        if (this.current.isDone()) {
            ++this.index;
            if (this.index < this.region.rects.length) {
                this.current = this.region.rects[this.index].getPathIterator(this.transform);
            }
        }
    }
    
    @Override
    public int currentSegment(final float[] coords) {
        return this.current.currentSegment(coords);
    }
    
    @Override
    public int currentSegment(final double[] coords) {
        return this.current.currentSegment(coords);
    }
}
