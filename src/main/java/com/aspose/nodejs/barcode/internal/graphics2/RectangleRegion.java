/*
 * Represents a region as a bounding rectangle plus a list of rectangles, usable as a Java2D Shape.
 * It converts the region to and from two binary layouts: an EMF-style block with a 32-byte header
 * and 16-byte rectangles, and a WMF-style block that groups rectangles into scan lines of 16-bit
 * values. The WMF writer and its size calculation depend on normalize, which records success by
 * pointing normalized at the region itself. Point and area tests check the bounds first and then
 * each rectangle.
 */
package com.aspose.nodejs.barcode.internal.graphics2;

import com.aspose.nodejs.barcode.internal.exceptions2.RenderException;
import com.aspose.nodejs.barcode.internal.util2.BinaryIO;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public final class RectangleRegion implements Shape, Cloneable
{
    public Rectangle bounds;

    public Rectangle[] rects;

    /**
     * Either null or this region itself; null means the region is unchecked or its rectangles
     * failed the banding check in normalize.
     */
    public RectangleRegion normalized = null;

    public RectangleRegion()
    {
    }

    /**
     * The same Rectangle object serves as the bounds and as the only entry, so changing one
     * changes the other. A single rectangle is taken as normalized without any check.
     */
    public RectangleRegion(final Rectangle rect) {
        this.bounds = rect;
        this.rects = new Rectangle[] { rect };
        this.normalized = this;
    }

    /**
     * Needs at least one rectangle, since the bounds start from a clone of the first; the union of
     * all rectangles becomes the bounds.
     */
    public RectangleRegion(final Rectangle[] rects) {
        this.bounds = (Rectangle) rects[0].clone();
        this.rects = rects;
        for (int i = 1; i < rects.length; ++i)
            this.bounds = this.bounds.union(rects[i]);
        this.normalize();
    }
    
    /**
     * The header holds its own size, an ignored value, the rectangle count, a skipped value and
     * the bounds. A positive header size moves reading to offset + size, so a longer header is
     * skipped. Returns the bytes consumed.
     */
    public int readEmf(final byte[] buffer, final int offset) {
        int p = offset;
        final int size = BinaryIO.readInt(buffer, p);
        p += 4;
        BinaryIO.readInt(buffer, p);
        p += 4;
        final int count = BinaryIO.readInt(buffer, p);
        p += 4;
        p += 4;
        this.bounds = BinaryIO.readRectangle(buffer, p);
        p += 16;
        if (size > 0)
            p = offset + size;
        // The count must be non-negative and fit in the remaining buffer at 16 bytes each, so 100
        // bytes left allow at most 6 rectangles.
        if (count < 0 || count > (buffer.length - p) / 16) {
            throw new IllegalArgumentException("Error reading EMF region");
        }
        this.rects = new Rectangle[count];
        for (int i = 0; i < count; ++i) {
            this.rects[i] = BinaryIO.readRectangle(buffer, p);
            p += 16;
        }
        return p - offset;
    }
    
    /**
     * Reads a 22-byte header: 8 skipped bytes, the block size, the scan line count, an ignored
     * value and 16-bit bounds. Each scan line then holds a part count, top, bottom, left/right
     * pairs and the part count again. The result is marked normalized without a check.
     */
    public int readWmf(final byte[] buffer, final int offset) throws RenderException {
        int p = offset;
        p += 8;
        final int size = BinaryIO.readUnsignedShort(buffer, p);
        p += 2;
        final int linesCount = BinaryIO.readUnsignedShort(buffer, p);
        p += 2;
        BinaryIO.readUnsignedShort(buffer, p);
        p += 2;
        this.bounds = BinaryIO.readRectangleShort(buffer, p);
        p += 8;
        // first pass: validate the scan lines and count the rectangles
        int partsCount = 0;
        int end = p;
        for (int i = 0; i < linesCount; ++i) {
            final int countPart = BinaryIO.readUnsignedShort(buffer, end);
            end += 2;
            // The part count holds two values per rectangle, so an odd count, or a trailing count
            // that differs from the leading one, rejects the data. A count of 4 means 2 rectangles
            // and a line of 2 + 4 + 8 + 2 = 16 bytes.
            if ((countPart & 0x1) == 0x1) {
                throw new RenderException("Error reading WMF region");
            }
            partsCount += countPart / 2;
            end += 4 + countPart + countPart;
            final int endLine = BinaryIO.readUnsignedShort(buffer, end);
            if (countPart != endLine) {
                throw new RenderException("Error reading WMF region");
            }
            end += 2;
        }
        if (end - offset > size) {
            throw new RenderException("Error reading WMF region");
        }
        this.rects = new Rectangle[partsCount];
        int partIndex = 0;
        for (int k = 0; k < linesCount; ++k) {
            final int countPart2 = BinaryIO.readUnsignedShort(buffer, p);
            p += 2;
            final int countParts = countPart2 / 2;
            final short top = BinaryIO.readShort(buffer, p);
            p += 2;
            final short bottom = BinaryIO.readShort(buffer, p);
            p += 2;
            for (int j = 0; j < countParts; ++j) {
                final short left = BinaryIO.readShort(buffer, p);
                p += 2;
                final short right = BinaryIO.readShort(buffer, p);
                p += 2;
                this.rects[partIndex++] = new Rectangle(left, top, right - left, bottom - top);
            }
            p += 2;
        }
        this.normalized = this;
        // Returns the declared size when it exceeds the bytes parsed, so callers also skip any
        // padding.
        return Math.max(p - offset, size);
    }
    
    public int getEmfSize() {
        return 32 + ((this.rects != null) ? this.rects.length : 0) * 16;
    }
    
    /**
     * Counts scan lines as runs of consecutive rectangles that share a y. Each line costs 8 bytes
     * and each rectangle 4, on top of the 22-byte header. Rectangles at y 0, 0 and 10 form 2
     * lines, giving 22 + 12 + 16 = 50. Returns 0 when normalize rejects the rectangles.
     */
    public int getWmfSize() {
        if (this.getNormalized() == null) {
            return 0;
        }
        int linesCount = 0;
        int i = 0;
        while (i < this.rects.length) {
            int j;
            Rectangle rect;
            for (j = i + 1, rect = this.rects[i]; j < this.rects.length && rect.y == this.rects[j].y; ++j) {}
            i = j;
            ++linesCount;
        }
        return 22 + this.rects.length * 4 + linesCount * 8;
    }
    
    /**
     * Accepts rectangles sorted into bands, and every rectangle must have positive width and
     * height. A rectangle sharing the previous y must have the same height and start at or after
     * the previous right edge, and a new band must have a larger y. Any violation returns early
     * and leaves normalized null, while an empty list passes. A result already recorded is kept.
     */
    private void normalize() {
        if (this.normalized != null) {
            return;
        }
        if (this.rects.length > 0) {
            Rectangle prevRect = this.rects[0];
            if (prevRect.width <= 0 || prevRect.height <= 0) {
                return;
            }
            for (int i = 1; i < this.rects.length; ++i) {
                final Rectangle nextRect = this.rects[i];
                if (nextRect.y == prevRect.y) {
                    if (nextRect.height != prevRect.height || nextRect.x < prevRect.x + prevRect.width || nextRect.width <= 0 || nextRect.height <= 0) {
                        return;
                    }
                }
                else if (nextRect.y < prevRect.y || nextRect.width <= 0 || nextRect.height <= 0) {
                    return;
                }
                prevRect = nextRect;
            }
        }
        this.normalized = this;
    }

    private RectangleRegion getNormalized() {
        this.normalize();
        return this.normalized;
    }

    /**
     * Writes the header layout that readEmf reads: header size 32, the value 1, the count and the
     * rectangle byte length, then the bounds and the rectangles. Returns the absolute end offset.
     */
    public int writeEmf(final byte[] buffer, final int offset) {
        int index = offset;
        BinaryIO.writeInt(buffer, index, 32);
        index += 4;
        BinaryIO.writeInt(buffer, index, 1);
        index += 4;
        BinaryIO.writeInt(buffer, index, this.rects.length);
        index += 4;
        BinaryIO.writeInt(buffer, index, this.rects.length * 16);
        index += 4;
        BinaryIO.writeRectangle(buffer, index, this.bounds);
        index += 16;
        for (int i = 0; i < this.rects.length; ++i) {
            BinaryIO.writeRectangle(buffer, index, this.rects[i]);
            index += 16;
        }
        return index;
    }

    /**
     * Fills the 22-byte header except for three 16-bit fields at sizePosition, which are written
     * once the lines are done: total length, line count and twice the largest rectangle count in
     * one line. Returns the offset past the last line, or offset unchanged when the region is not
     * normalized.
     */
    public int writeWmf(final byte[] buffer, final int offset) {
        final RectangleRegion rgn = this.getNormalized();
        if (rgn == null) {
            return offset;
        }
        int p = offset;
        BinaryIO.writeShort(buffer, p, (short)0);
        p = p + 2;
        BinaryIO.writeShort(buffer, p, (short)6);
        p = p + 2;
        BinaryIO.writeInt(buffer, p, rgn.rects.length);
        p = p + 4;
        final int sizePosition = p;
        p = p + 6;
        BinaryIO.writeRectangleShort(buffer, p, rgn.bounds);
        p += 8;
        int i = 0;
        int linesCount = 0;
        int maxCountParts = 0;
        while (i < this.rects.length) {
            int j;
            Rectangle rect;
            for (j = i + 1, rect = this.rects[i]; j < this.rects.length && rect.y == this.rects[j].y; ++j) {}
            if (maxCountParts < j - i) {
                maxCountParts = j - i;
            }
            ++linesCount;
            // The part count is written before and after each line's pairs, which matches the
            // check in readWmf.
            BinaryIO.writeShort(buffer, p, (short)(2 * (j - i)));
            p = p + 2;
            BinaryIO.writeShort(buffer, p, (short)rect.y);
            p = p + 2;
            BinaryIO.writeShort(buffer, p, (short)(rect.y + rect.height));
            p = p + 2;
            for (int k = i; k < j; ++k) {
                BinaryIO.writeShort(buffer, p, (short)this.rects[k].x);
                p = p + 2;
                BinaryIO.writeShort(buffer, p, (short)(this.rects[k].x + this.rects[k].width));
                p = p + 2;
            }
            BinaryIO.writeShort(buffer, p, (short)(2 * (j - i)));
            i = j;
            p = p + 2;
        }
        BinaryIO.writeShort(buffer, sizePosition, (short)(p - offset));
        BinaryIO.writeShort(buffer, sizePosition + 2, (short)linesCount);
        BinaryIO.writeShort(buffer, sizePosition + 4, (short)(2 * maxCountParts));
        return p;
    }
    
    @Override
    public Rectangle getBounds() {
        return (Rectangle)this.bounds.clone();
    }
    
    @Override
    public Rectangle2D getBounds2D() {
        return (Rectangle)this.bounds.clone();
    }
    
    @Override
    public boolean contains(final double x, final double y) {
        if (!this.bounds.contains(x, y)) {
            return false;
        }
        for (int i = 0; i < this.rects.length; ++i) {
            if (this.rects[i].contains(x, y)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean contains(final Point2D p) {
        return this.contains(p.getX(), p.getY());
    }
    
    @Override
    public boolean intersects(final double x, final double y, final double w, final double h) {
        if (!this.bounds.intersects(x, y, w, h)) {
            return false;
        }
        for (int i = 0; i < this.rects.length; ++i) {
            if (this.rects[i].intersects(x, y, w, h)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean intersects(final Rectangle2D r) {
        return this.intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
    
    @Override
    public boolean contains(final double x, final double y, final double w, final double h) {
        return false;
    }
    
    @Override
    public boolean contains(final Rectangle2D r) {
        return this.contains(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }
    
    @Override
    public PathIterator getPathIterator(final AffineTransform at) {
        return new RegionPathIterator(this, at);
    }
    
    @Override
    public PathIterator getPathIterator(final AffineTransform at, final double flatness) {
        return new RegionPathIterator(this, at);
    }
    
    @Override
    public Object clone()
    {
        RectangleRegion region = null;
        try {
            region = (RectangleRegion)super.clone();
            region.bounds = (Rectangle)this.bounds.clone();
            final Rectangle[] region_rects = region.rects = new Rectangle[region.rects.length];
            for (int i = 0; i < region.rects.length; ++i) {
                region_rects[i] = (Rectangle)this.rects[i].clone();
            }
        }
        catch (CloneNotSupportedException ex) {}
        return region;
    }
}
