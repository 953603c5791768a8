/*
 * Gathers 64-bit pixel data from painted rectangles into one long array that covers the bounds
 * rectangle fixed at construction, with rows of bounds width laid end to end. Only the wide path
 * paintLong accepts data; the 32-bit paint entry point always throws NotSupportedException. Each
 * paintLong call either adopts the caller's array when the rectangle equals the bounds or copies
 * the overlap into a buffer allocated on demand, which getPixels reads back.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.WideLineRenderer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.NotSupportedException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;
import com.aspose.nodejs.barcode.internal.math.StringUtil;
import com.aspose.nodejs.barcode.internal.math.TypeUtils;

/**
 * Loads pixels to a 64 bit array.
 */
class Int64PixelLoader implements WideLineRenderer
{

    /**
     * The constructor copies the caller's rectangle into this private Rect instead of keeping the
     * caller's instance.
     */
    private final Rect bounds = new Rect();

    public final Rect getBounds()
    {
        return bounds;
    }

    private long[] pixels;

    public final long[] getPixels()
    {
        return pixels;
    }

    public Int64PixelLoader(Rect rect)
    {
        rect.copyTo(this.getBounds());
    }

    @Override
    public final void paint(Rect rect, int[] source, Point2 location, Point2 size)
    {
        // Rejects int data, because this loader stores long pixels and receives them through
        // paintLong.
        throw new NotSupportedException(StringUtil.concatAll(new String[]{"The processor ", TypeUtils.getTypeOf(this).getName(), " doesn't work with 32-bit data."}));
    }

    @Override
    public final void paintLong(Rect rect, long[] source, Point2 location, Point2 size)
    {
        // On an exact match the caller's array becomes the buffer without copying, and later
        // partial calls write into it.
        if (rect.equals(this.getBounds().cloneValue())) {
            this.pixels = source;
            return;
        }

        Rect intersection = Rect.intersect(this.getBounds().cloneValue(), rect.cloneValue()).cloneValue();
        // A rectangle that does not overlap the bounds contributes nothing and leaves pixels
        // untouched, which may still be null.
        if (intersection.getWidth() <= 0 || intersection.getHeight() <= 0) {
            return;
        }

        // An allocation failure, or an overflow of width times height, is reported as an
        // XmpException that points to partial loading.
        if (this.pixels == null) {
            try {
                this.pixels = new long[(int)(this.getBounds().getWidth() * (long)(this.getBounds().getHeight()))];
            } catch (OutOfMemoryError exception) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            } catch (OverflowException exception) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            }

        }

        // These are the start offsets of the overlap's first row: in the source the stride is rect
        // width, in the buffer it is bounds width.
        int origPtr = (intersection.getTop() - rect.getTop()) * rect.getWidth();
        int ptr = (intersection.getTop() - this.getBounds().getTop()) * this.getBounds().getWidth();
        // Matching left and right edges mean whole rows line up, so the overlap is one contiguous
        // block of width times height longs.
        if (rect.getLeft() == this.getBounds().getLeft() && rect.getRight() == this.getBounds().getRight()) {
            System.arraycopy(source, origPtr, this.pixels, ptr, intersection.getWidth() * intersection.getHeight());
        } else {
            // Otherwise both offsets shift to the overlap's left column and one row is copied per
            // pass, each side advancing by its own stride.
            origPtr += intersection.getLeft() - rect.getLeft();
            ptr += intersection.getLeft() - this.getBounds().getLeft();
            int origAdd = rect.getWidth();
            int add = this.getBounds().getWidth();
            for ( int i = 0; i < intersection.getHeight(); i++ )                {
                System.arraycopy(source, origPtr, this.pixels, ptr, intersection.getWidth());
                origPtr += origAdd;
                ptr += add;
            }

        }

    }
}
