/*
 * Collects pixel rows from one or more painted rectangles into a single int array that covers the
 * bounds rectangle given at construction, stored row after row with the bounds width as the
 * stride. Each paint call either adopts the caller's array when its rectangle equals the bounds
 * exactly or copies the overlapping part into a buffer allocated on first need, which getPixels
 * then exposes.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;

/// <summary>
/// Loads pixels to 32-bit array.
/// </summary>
public class Int32PixelLoader implements LineRenderer
{
    private int[] pixels;
    
    public final int[] getPixels()
    {
        return pixels;
    }
    
    Rect bounds = new Rect();
    
    public Int32PixelLoader(Rect rect)
    {
        rect.copyTo(bounds);
    }
    
    @Override
    public final void paint(Rect rect, int[] source, Point2 loc, Point2 size) {
        // An exact match keeps the caller's array itself without copying, so any later partial
        // paint writes into that same array.
        if (rect.equals(bounds.cloneValue())) {
            this.pixels = source;
            return;
        }
        
        Rect intersection = Rect.intersect(bounds.cloneValue(), rect.cloneValue()).cloneValue();
        
        if (intersection.getWidth() <= 0 || intersection.getHeight() <= 0)
            return;
        
        // The buffer is allocated on the first partial paint; the width times height product is
        // taken in long before the cast to int.
        if (this.pixels == null) {
            try {
                this.pixels = new int[(int)(bounds.getWidth() * (long)(bounds.getHeight()))];
            } catch (OutOfMemoryError e) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            } catch (OverflowException e) {
                throw new XmpException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
            }
        }
        
        // These are the row offsets of the intersection's top edge in the source, with rect width
        // as stride, and in the buffer, with bounds width as stride.
        int origPtr = (intersection.getTop() - rect.getTop()) * rect.getWidth();
        int ptr = (intersection.getTop() - bounds.getTop()) * bounds.getWidth();
        
        // When both rectangles share left and right edges, rows are contiguous in both arrays and
        // one copy is enough; for example, bounds 10 wide with rect rows 4 to 6 gives ptr 40 and
        // one copy of 30 ints.
        if (rect.getLeft() == bounds.getLeft() && rect.getRight() == bounds.getRight()) {
            System.arraycopy(source, origPtr, this.pixels, ptr, intersection.getWidth() * intersection.getHeight());
        } else {
            // Otherwise rows are copied one by one: with bounds left 0 width 10 and rect left 4
            // top 2 width 3, the first row copies 3 ints from source 0 to buffer 24, then the
            // offsets step by 3 and 10.
            origPtr += intersection.getLeft() - rect.getLeft();
            ptr += intersection.getLeft() - bounds.getLeft();
            int origAdd = rect.getWidth();
            int add = bounds.getWidth();
            for ( int i = 0; i < intersection.getHeight(); i++ )
            {
                System.arraycopy(source, origPtr, this.pixels, ptr, intersection.getWidth());
                origPtr += origAdd;
                ptr += add;
            }
        }
    }
}
