/*
 * Wraps an ElementIterator of points together with a ByteBitmap. Navigation calls go straight to
 * the wrapped iterator. The bitmap is used only by indexOf, which returns the pixel value at a
 * point. next and nextAsObject both return current(), so any advancing is up to the wrapped
 * iterator.
 */
package com.aspose.nodejs.barcode.internal.filters;

import com.aspose.nodejs.barcode.internal.bitmap.ByteBitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.exception.NotImplementedException;

public class PixelIterator implements ValueMapper {
    private final ElementIterator iterator;
    protected ByteBitmap bitmap;

    public PixelIterator(ElementIterator iterator, ByteBitmap bitmap) {
        this.bitmap = bitmap;
        this.iterator = iterator;
    }

    @Override
    public int indexOf(Point2 p) {
        // Masking with 0xFF turns the signed byte into 0..255; for example, a stored -1 gives 255.
        return this.bitmap.getSafe(p.getX(), p.getY()) & 0xFF;
    }

    @Override
    public Point2 current() {
        return iterator.current();
    }

    @Override
    public void remove() {
        // Removal is unsupported and always throws.
        throw new NotImplementedException();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void reset() {
        iterator.reset();
    }

    public PixelIterator copy() {
        // The copy shares the same iterator object, so advancing or resetting either one affects
        // both.
        return new PixelIterator(this.iterator, this.bitmap);
    }

    public void close() {
    }

    public Object nextAsObject() {
        return current();
    }

    @Override
    public Object next() {
        return current();
    }
}
