/*
 * Collects painted pixel blocks in memory as snapshots. When a block arrives whose right and
 * bottom edges match the stored bounds, it hands the whole list and the target image to the
 * subclass's writeRows. Separately, flush replays every stored snapshot into the target through
 * fill. flushIfPending does the same only while the flushed flag is false. The flag changes only
 * through setFlushed, so callers or subclasses must set it themselves.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;
import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.math.Disposable2;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

import java.util.Iterator;

/**
 * Represents the line buffer for the pixel operations.
 * The data are stored in the RAM in this class
 *
 */
abstract class BufferedPixelWriter implements LineRenderer
{
    private final Rect bounds = new Rect();

    protected final Rect getBounds() {
        return bounds;
    }

    private final ObjectList<Snapshot> rows = new ObjectList<>();

    private final RasterImage2 target;

    public BufferedPixelWriter(RasterImage2 target, Rect boundaries) {
        boundaries.copyTo(bounds);
        this.target = target;
    }

    private boolean flushed;

    public final boolean getFlushed() {
        return flushed;
    }

    public final void setFlushed(boolean value) {
        flushed = value;
    }

    @Override
    public final void paint(Rect bounds, int[] pixels, Point2 start,
                            Point2 end) {
        Snapshot context = new Snapshot();
        context.setState(bounds.copy());
        context.setValues(pixels);

        // Each paint call appends one entry and rows are never cleared here, so rows keep every
        // block in arrival order and a later flush replays all of them.
        this.rows.add3(context.createCopy());

        // The last block of the region has arrived.
        if ((bounds.getRight() == this.bounds.getRight())
                && (bounds.getBottom() == this.bounds.getBottom())) {
            // Completion is judged only by the right and bottom edges, so the bottom-right block
            // must arrive last; earlier blocks just wait in rows.
            this.writeRows(this.target, this.rows);
        }
    }

    protected abstract void writeRows(RasterImage2 image,
                                      ObjectList<Snapshot> rows);

    /**
     * Store the changes in the raster image.
     *
     */
    public final void flush() {
        Iterator iterator = this.rows.getIterator();

        try {
            while (iterator.hasNext()) {
                Snapshot snapshot = (Snapshot) iterator.next();
                this.target.fill(snapshot.getState().copy(), snapshot.getValues());
            }
        } finally {
            // Disposes the iterator when it supports disposal, even if fill throws partway
            // through.
            if (TypeUtil.isOfType(iterator, Disposable2.class)) {
                ((Disposable2) iterator).dispose();
            }
        }
    }

    protected final void flushIfPending() {
        if (!this.getFlushed()) {
            this.flush();
        }
    }
}
