/*
 * Receives row bands for part of an image and shifts each band by the offset between the target's
 * bounds and its own. It then either forwards the band at once or, in deferred mode, enforces
 * top-to-bottom delivery. In deferred mode, gaps are filled with zero rows and bands narrower than
 * the full width are widened with zeros. processedRows counts the rows already sent. flushPending
 * sends whatever rows are still left. The mutable fields are not synchronised, so calls are
 * expected in sequence.
 */
package com.aspose.nodejs.barcode.internal.imaging2;

import com.aspose.nodejs.barcode.internal.drawing2.Point2;
import com.aspose.nodejs.barcode.internal.drawing2.Rect;
import com.aspose.nodejs.barcode.internal.encoding4.LineRenderer;
import com.aspose.nodejs.barcode.internal.encoding4.LongMapper;
import com.aspose.nodejs.barcode.internal.encoding4.PatternSource;
import com.aspose.nodejs.barcode.internal.mx.XmpException;
import com.aspose.nodejs.barcode.internal.reflection.TypeUtil;

public class InterlacedRowProcessor extends AbstractOptions implements LineRenderer, LongMapper {
    private final Rect bounds = new Rect();
    /**
     * The target's location minus this processor's location. It is added to every incoming
     * rectangle.
     */
    private Point2 offset = new Point2();
    private boolean deferred = false;
    private LineRenderer next;
    private int processedRows = 0;
    /**
     * It is -1 until the first deferred band arrives, and then holds that band's width. Each later
     * band must have the same width.
     */
    private int rowHeight = -1;

    public InterlacedRowProcessor(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy, boolean forceDeferred) {
        Rect tBounds = target.getBounds().copy();
        int dx = tBounds.getX() - bounds.getX();
        int dy = tBounds.getY() - bounds.getY();
        this.offset = new Point2(dx, dy);
        bounds.copyTo(this.bounds);
        // Deferred only when the target's bounds differ from these bounds and forceDeferred is
        // true. With equal bounds every band is forwarded straight away.
        deferred = (tBounds.equals(bounds.copy())) ? false : (forceDeferred);
        setNext(target, bounds.copy(), renderer, strategy);
    }

    public InterlacedRowProcessor(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy) {
        // This constructor never defers.
        this(target, bounds.copy(), renderer, strategy, false);
    }

    @Override
    public final void paint(Rect rect, int[] rows, Point2 decoderLocation, Point2 dimension) {
        // The caller's rectangle is shifted in place before any copy is made.
        rect.setX(rect.getX() + offset.getX());
        rect.setY(rect.getY() + offset.getY());
        if (deferred) {
            // The gap is filled first so that processedRows reaches the band's top. Without this,
            // writeInterlacedRows would throw for any band that starts lower down.
            fillPendingRows(rect.copy());
            writeInterlacedRows(rect.copy(), rows, decoderLocation.copy(), dimension.copy());
        } else
            next.paint(rect.copy(), rows, decoderLocation.copy(), dimension.copy());
    }

    /**
     * Any rows from processedRows to bounds.getHeight() not yet delivered are sent as one zero-filled
     * band. For height 100 with 60 rows done, that band is 40 rows.
     */
    public final void flushPending() {
        if (deferred)
            if (processedRows < bounds.getHeight())
                passThroughRows((new Rect(0, processedRows, bounds.getWidth(), (bounds.getHeight() - processedRows))).copy());
    }

    @Override
    public final long mapValue(long from) {
        long v = 0;
        // Returns the next renderer's mapping, or 0 when that renderer is not a LongMapper.
        LongMapper m = TypeUtil.as(next, LongMapper.class);
        if (m != null)
            v += m.mapValue(from);
        return v;
    }

    @Override
    protected void releaseResources() {
        // Only a BufferedStage next renderer is finished and dropped. Any other renderer stays
        // referenced.
        if (TypeUtil.isInstance(next, BufferedStage.class)) {
            ((BufferedStage) next).finish();
            next = null;
        }
        super.releaseResources();
    }

    private void setNext(RasterImage2 target, Rect bounds, LineRenderer renderer, PatternSource strategy) {
        next = renderer;
    }

    private void fillPendingRows(Rect bounds) {
        if (rowHeight < 0)
            rowHeight = bounds.getWidth();
        else if (rowHeight != bounds.getWidth())
            throw new XmpException("Support only interlaced processing.");
        // With processedRows at 10 and the band's top at 25, a zero band of 15 rows, from 10 to
        // 24, is sent first.
        if (processedRows < bounds.getY())
            passThroughRows((new Rect(0, processedRows, this.bounds.getWidth(), (bounds.getY() - processedRows))).copy());
    }

    private void writeInterlacedRows(Rect bounds, int[] rows, Point2 decoderLocation, Point2 dimension) {
        // Each band must start exactly where the previous one ended.
        if (processedRows != bounds.getY())
            throw new XmpException("Incorrect current bottom.");
        int[] buffer;
        // Narrower bands are copied into a zero-filled full-width buffer. Rows line up only when
        // getX() + getWidth() + rowOffset equals this.bounds.getWidth(). Overrunning the buffer throws
        // IndexOutOfBoundsException.
        if (bounds.getWidth() < this.bounds.getWidth()) {
            Rect bufferBounds = new Rect(0, processedRows, this.bounds.getWidth(), bounds.getHeight());
            buffer = new int[(bufferBounds.getWidth() * bufferBounds.getHeight())];
            int offset = bounds.getX();
            int lineWidth = bounds.getWidth();
            // With full bounds at x 0 and width 100, a band at x 10 with width 50, and offset 0,
            // rowOffset is 40. Each row then advances 10 + 50 + 40 = 100.
            int rowOffset = (this.bounds.getRight() - (bounds.getRight() - this.offset.getX()));
            int to = 0;
            int from = 0;
            for (int y = 0; y < bounds.getHeight(); ++y) {
                to += offset;
                System.arraycopy(rows, from, buffer, to, lineWidth);
                to += lineWidth + rowOffset;
                from += lineWidth;
            }
            // The incoming decoder location and dimension are replaced by the buffer's own
            // top-left and bottom-right.
            next.paint(bufferBounds.copy(), buffer, bufferBounds.getLocation(), new Point2(bufferBounds.getRight(), bufferBounds.getBottom()));
        } else
            next.paint(bounds.copy(), rows, decoderLocation.copy(), dimension.copy());
        // The count advances in both branches, so the next band must start at this band's bottom.
        processedRows += bounds.getHeight();
    }

    private void passThroughRows(Rect bounds) {
        // Java arrays start zero-filled, so the band sent is all zeros.
        int[] buffer = new int[(bounds.getWidth() * bounds.getHeight())];
        next.paint(bounds.copy(), buffer, bounds.getLocation(), new Point2(bounds.getRight(), bounds.getBottom()));
        processedRows += bounds.getHeight();
    }

}
