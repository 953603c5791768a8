/*
 * Holds one rendered rectangle of ARGB pixels and writes it into a RasterImage2 piece by piece. A
 * subclass sets the bounds and the pixel buffer, then passes this object to a splitter that calls
 * init for each piece. init fills the target directly from the buffer when the piece equals the
 * bounds, and otherwise copies the piece's rows into a new array. The buffer is row-major, and its
 * row width equals the bounds width.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Bitmap;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.Initializer;
import com.aspose.nodejs.barcode.internal.exception.OutOfMemoryException;
import com.aspose.nodejs.barcode.internal.exception.OverflowException;

abstract class RegionBuffer implements Initializer {
    private Rect bounds = new Rect();
    private int[] pixels;
    protected final RasterImage2 target;

    public abstract void render(Rect rect, Bitmap bitmap, int[] pixelBuffer);

    public RegionBuffer(RasterImage2 target) {
        this.target = target;
    }

    protected final Rect getBounds() {
        return this.bounds;
    }

    protected final void copyBoundsInto(Rect bounds) {
        // Overwrites the held Rect with the argument's values instead of replacing the reference.
        bounds.copyTo(this.bounds);
    }

    protected final int[] getPixels() {
        return this.pixels;
    }

    protected final void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    @Override
    public final void init(Rect splitArea) {
        // When all four edges match, the buffer already covers the piece exactly, so it goes to
        // the target without copying.
        boolean areaBufferUsed = splitArea.getLeft() == this.bounds.getLeft() && splitArea.getTop() == this.bounds.getTop()
                && splitArea.getRight() == this.bounds.getRight() && splitArea.getBottom() == this.bounds.getBottom();
        if (areaBufferUsed) {
            this.target.fill(splitArea.copy(), getPixels());
            return;
        }
        int[] rowPixels;
        try {
            // The width times height product is computed in long.
            long areaSize = (long) splitArea.getWidth() * splitArea.getHeight();
            rowPixels = new int[(int) areaSize];
        } catch (OverflowException e) {
            throw new OutOfMemoryException();
        }
        int[] pixels = getPixels();
        // Copy the requested sub-area row by row out of the buffered area.
        for (int y = splitArea.getTop(); y < splitArea.getBottom(); y++) {
            // Offsets are measured from the bounds, so the piece must lie inside them. With bounds
            // at left 10, top 20 and width 100, and a piece at left 15, top 25 and width 30, row
            // 25 copies 30 pixels from index 505 to index 0, and row 26 copies from 605 to 30.
            int areaFirstRowIndex = splitArea.getLeft() - this.bounds.getLeft();
            int areaRowIndex = y - this.bounds.getTop();
            int areaRowPixels = (this.bounds.getWidth() * areaRowIndex) + areaFirstRowIndex;
            int areaRowIndexInBuffer = (y - splitArea.getTop()) * splitArea.getWidth();
            int rowPixelsCount = splitArea.getWidth();
            System.arraycopy(pixels, areaRowPixels, rowPixels, areaRowIndexInBuffer, rowPixelsCount);
        }
        this.target.fill(splitArea.copy(), rowPixels);
    }
}
